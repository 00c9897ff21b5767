package com.milelia.murdermystery.module.multiroom.model;

/**
 * 场上组对象
 */

public class NewRoleInfoModel {

    /**
     * userId is a String, while roleId is a long.
     */
    public String userId; // 已入场的用户userId
    public String name; // 用户名称
    public long roleId; // 角色ID
    public String role_name; // 角色名称
    public String role_avatar;// 角色头像
    public String relation; // 角色关系
    public String mission;// 角色任务
    public String info_url;// 人物详情页地址
    public String headurl; // 真人头像地址
    public String intro; // 人物简介
    public String avatar_frame; // 头像框
    public boolean phaseReady;

    /**
     * An int flag, unlike the boolean npc in NewMMessage. Test is_npc == 1.
     */
    public int is_npc; // 是否是npc 1是 0，否
}
