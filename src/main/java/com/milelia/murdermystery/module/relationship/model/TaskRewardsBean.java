package com.milelia.murdermystery.module.relationship.model;

/**
 * <p>
 * Description: 任务奖励
 */
public class TaskRewardsBean {

    //任务类型
    public int taskType;
    //奖励ID
    public int rewardId;
    //奖励类型
    public int rewardType;
    //显示标签
    public String showLabel;
    //奖励图标
    public String rewardIcon;
}
