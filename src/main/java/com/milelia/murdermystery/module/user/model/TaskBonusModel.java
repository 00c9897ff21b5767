/*
 * Carries a task reward reply whose data holds only the integer task_id.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @Description:    任务点击后获取奖励
 */
public class TaskBonusModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int task_id;
    }
}
