package com.syritec.voice.model;

public class VoiceRoomMusicModel {
    public String name;//	伴奏名称
    public String circleUrl;// 伴奏封面图
    public String url;//	伴奏地址	string
    /**
     * Length is a string. AccompanyModel does not parse it, so its duration stays 0.
     */
    public String resLength;//	资源时长	string

    public int musicId;//	伴奏id	int

}
