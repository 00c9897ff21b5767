package com.milelia.murdermystery.module.room.model;

/**
 * A seat in a wait room. An empty seat has userid "-1"; phaseReady is 1 once the member is ready.
 */
public class GroupMemberModel {
    public String userid = "-1"; // 用户 id
    public String name; // 名称
    public String headurl; // 头像地址
    public String avatar_frame; // 头像框
    public boolean isOwner; // 是否房主
    public boolean isPlayed; // 账号是否玩过
    public int phaseReady; // 1:已准备
    public boolean voiceTurn = true; // 是否收听该成员的语音
    public int micStatus; // 0:麦克风开启, 1:麦克风关闭
    public boolean sounding; // 是否在说话
}
