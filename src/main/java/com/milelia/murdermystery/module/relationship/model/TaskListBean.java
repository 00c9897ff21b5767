package com.milelia.murdermystery.module.relationship.model;

/**
 * <p>
 * Description: 徒弟级别任务
 */
public class TaskListBean {

    //任务ID
    public int taskId;
    //任务类型
    public int taskType;
    //任务描述
    public String taskContent;
    //任务完成数
    public int finishNum;
    //任务目标数
    public int targetNum;
    //任务图标
    public String taskIcon;
}
