/*
 * Data holder for the dress list response, combining the dress entries with the user's balances
 * and the current frame and background.
 */
package com.syritec.common.model;

import java.util.List;

/**
 * 挂件列表
 */
public class DressAllModel{

    public List<DressInfoModel> dresses;
    public String nick;
    public String avatar;
    public int coinLeft;//金币数量
    public int diamondLeft;//钻石数量
    public String avatarFrame;//当前头像外框
    public String background;//当前选中个人主页背景
}
