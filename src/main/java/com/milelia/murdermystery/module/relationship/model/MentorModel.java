/*
 * One mentor entry in recommendation and search results, with a display helper for masterPoint.
 */
package com.milelia.murdermystery.module.relationship.model;

import android.annotation.SuppressLint;

/**
 * <p>
 * Description: 师傅推荐列表项
 */
public class MentorModel {

    //师傅ID
    public String userId;
    //师傅头像
    public String userAvatar;
    //师傅头像框
    public String userAvatarFrame;
    //师傅等级底图
    public String levelBg;
    //性别
    public int sex;
    //师傅昵称
    public String userNick;
    //用户等级名称
    public String userLevelName;
    //用户等级序号
    public int userLv;
    //所剩徒弟数
    public int discipleNum;
    //穿越天幕状态
    public int status;
    //推荐宣言
    public String recruitDesc;
    //是否当前可拜师
    public boolean canApprentice;
    //徒弟已完成任务数
    public String finishNum;
    //徒弟未完成任务数
    public String notFinishNum;
    //是否好友/关注师傅状态
    public boolean friendStatus;
    //经验值
    public int experience;
    //师门点数
    public String masterPoint;

    /**
     * Only above 10000 does it show masterPoint in ten-thousands with one decimal and a w: 25340
     * gives 2.5w, while 10000 is returned unchanged. A null or non-numeric masterPoint makes
     * Float.parseFloat throw, and the default locale picks the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    public String getMasterPointString() {
        String point = masterPoint;
        float value = Float.parseFloat(masterPoint);
        if (value > 10000) {
            point = String.format("%.1fw", 1.0f * value / 10000);
        }

        return point;
    }
}
