/*
 * Holds one accompaniment track, built either empty or copied from a VoiceRoomMusicModel, and
 * exposes its favourite flag.
 */
package com.syritec.voice.model;

/**
 * <p>
 * 时时点击伴奏，返回的数据格式
 */
public class AccompanyModel {
    public String cover;//	伴奏封面图
    public String musicName;//	伴奏名称
    public int duration;//	伴奏时长(秒)
    public int focusStatus;//	是否收藏(0-否,1-是)
    public String url;//	伴奏地址
    public String userName;//	创作者
    public int musicId;

    /**
     * Returns the flag value a toggle should send: 1 gives 0, and 0 or any other value gives 1.
     */
    public int changFocusStatus() {
        return focusStatus == 1 ? 0 : 1;
    }

    public boolean collect() {
        return focusStatus == 1;
    }

    public AccompanyModel() {

    }

    /**
     * Copies only id, cover, name and url; duration, focusStatus and userName keep their defaults.
     */
    public AccompanyModel(VoiceRoomMusicModel musicModel) {
        this.musicId = musicModel.musicId;
        this.cover = musicModel.circleUrl;
        this.musicName = musicModel.name;
        this.url = musicModel.url;
    }
}
