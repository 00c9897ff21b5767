/*
 * Response for daily tasks: a ProgressBean summarising bonus and completion counts, plus a list of
 * TasksBean entries. Several flags arrive as ints (is_bonus, is_finish, is_valid) while
 * UserProfileInfo uses booleans, so each check must match that field's type.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class DailyTaskModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public ProgressBean progress;
        public List<TasksBean> tasks;

        public static class ProgressBean {
            /**
             * bonus : 10
             * is_bonus : 0
             * finish_count : 5
             * count : 16
             * user_profile_info : {"is_profile_complete":true,"is_profile_bonus":true}
             */

            public int bonus;
            public int is_bonus;
            /**
             * The sample has finish_count 5 and count 16; both are plain ints with no bound
             * between them here.
             */
            public int finish_count;
            public int count;
            public UserProfileInfo user_profile_info;

        }

        public static class TasksBean {
            public int id;
            public String name;
            public String content;
            public int bonus;
            public int is_finish;
            public int is_valid;
            public String action;
            public int value;
            public int is_bonus;
            public int user_finish_num;
            public int order;

        }

        public static class UserProfileInfo {
            public boolean is_profile_complete;
            public boolean is_profile_bonus;

        }
    }
}
