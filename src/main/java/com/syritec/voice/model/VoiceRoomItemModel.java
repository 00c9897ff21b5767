package com.syritec.voice.model;

import java.util.List;

public class VoiceRoomItemModel {
    public int roomId;//	房间id
    public String roomName;//	房间名字
    public String roomCover;//	房间头像
    public List<String> avatars;//	用户头像(取3个)
    public int onlineUsers;//	在线人数
    public int roomStatus;//	房间状态，0-闲置，1-使用(在麦上)
    public int categoryId;//	房间分类id
    public String categoryName;//	房间分类名称
    public boolean hasPassword;//	是否需要密码
}
