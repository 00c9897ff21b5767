/*
 * Room summary with online count, category, game type, name, hot value and an avatar list that
 * starts empty rather than null.
 */
package com.syritec.voice.model;

import java.util.ArrayList;
import java.util.List;

public class QueryOnLineUserModel {
    public long onlineUsers;//	在线人数
    public int categoryId;//	分类id
    public String gameType;//	游戏类型
    public String roomName;//	房间名字
    public List<String> avatars = new ArrayList<>();//	头像
    public long hot;//	热度值(真实值)
}
