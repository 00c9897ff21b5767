package com.milelia.murdermystery.module.multiroom.model;

/**
 * Used by settlement, detail and other-user score models. show is view state kept alongside the
 * server data.
 */
public class TaskListBean {
    public int taskId;//任务id
    public String taskDesc;//任务描述
    public String taskDetailDesc;//任务详细描述
    public int taskScore;//任务分数
    public int taskType;//任务类型，包括（基础可完成、指定任务、个性任务、剧情任务、条件任务）
    public boolean show;//控制结算报告是否展开

    public int questionId;//题目id
    public String question;//问题
    public String content;//任务内容/问题答案等
    public boolean completed;//完成/解锁
    public String winJudge;
    public int clueId;
    public int answersId;
}
