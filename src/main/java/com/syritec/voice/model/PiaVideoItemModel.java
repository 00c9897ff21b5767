package com.syritec.voice.model;

public class PiaVideoItemModel {
    public long id;//	录制视频id
    public long scriptId;// 话本id
    /**
     * May hold several URLs joined by commas, so split before use.
     */
    public String background;// 背景图 多张以逗号隔开
    public long startTimestamp;// 开始时间戳
    public int duration;// 视频时长(秒)
    public String audioUrl;// string 音频播放地址
    public String scriptName;// string 话本名字
}
