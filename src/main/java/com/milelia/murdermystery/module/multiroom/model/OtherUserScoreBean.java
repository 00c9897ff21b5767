/*
 * Holds another player's settlement result as received, with score kept as text and completed as a
 * three-way int. castToSettlementResultBean copies it into a SettlementResultBean and converts
 * those two fields on the way.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.List;

public class OtherUserScoreBean {
    public boolean improveLevel;
    public String avatar;
    public String roleName;
    public String content;
    public boolean mvp;
    public boolean played;
    public int experience;
    public String masterExpInc;
    public String propExpInc;
    public String score;
    public boolean liked;
    public int likeNum;
    public int completed;//任务是否完成，1是，0否，-1评价跳过
    public int friendStatus;//0：未申请，1：发出申请中，2：我已是TA的好友，3：等我同意申请，4：TA的申请被我拒绝,5:自己
    public long userId;
    public List<TaskListBean> taskList;

    /**
     * Returns null when score is null or not an integer: parseInt throws NumberFormatException in
     * both cases, and the catch only logs it. completed 1 maps to completed true, -1 maps to
     * isJumped true, and 0 leaves both false. liked, likeNum, friendStatus and userId are not
     * copied, and taskList is shared by reference.
     */
    public SettlementResultModel.SettlementResultBean castToSettlementResultBean() {
        try {
            SettlementResultModel.SettlementResultBean settlementResultBean = new SettlementResultModel.SettlementResultBean();
            settlementResultBean.experience = experience;
            settlementResultBean.avatar = avatar;
            settlementResultBean.completed = completed == 1;
            settlementResultBean.content = content;
            settlementResultBean.improveLevel = improveLevel;
            settlementResultBean.masterExpInc = masterExpInc;
            settlementResultBean.mvp = mvp;
            settlementResultBean.played = played;
            settlementResultBean.propExpInc = propExpInc;
            settlementResultBean.roleName = roleName;
            settlementResultBean.score = Integer.parseInt(score);
            settlementResultBean.isJumped = completed == -1;
            settlementResultBean.taskList = taskList;
            return settlementResultBean;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }
}
