/*
 * Holds the response of RelationShipApi.discipleInfo(): one DataBean with the current user's own
 * profile and mentor level, the list of disciples, the reward cards and a task list. Task rows and
 * reward rows reuse the shared TaskListBean and TaskRewardsBean types, so changing those types
 * also changes MentorInfoModel, MentorStatusModel and the mentorBorn response.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * <p>
 * Description: 我的-徒弟信息
 */
public class DiscipleInfoModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String userId;
        public int sex;
        public String userAvatar;
        public String userNick;
        public int userLv;
        public String userLevelName;
        public String levelBg;
        public String userAvatarFrame;
        public int masterLevelId;
        public String masterLevelName;
        public String relationTime;
        /**
         * One entry per disciple; unlike the disciple list in MentorInfoModel, it carries
         * friendStatus but no per-disciple taskList.
         */
        public List<DiscipleListBean> discipleList;
        public List<CardsBean> cards;
        public List<TaskListBean> taskList;

        public static class DiscipleListBean {
            public String userId;
            public int sex;
            public String avatar;
            public String nick;
            public String levelValue;
            public String taskName;
            public String levelName;
            public String levelBg;
            public String relTime;
            public String avatarFrame;
            //关注/粉丝/陌生
            public int friendStatus;
            //徒弟定级状态 1 定级中 2 定级成功，0未定级
            public int status;
            //徒弟级别
            public int schedule;
            public int taskNum;
        }

        /**
         * Each card carries its own taskList and taskRewards, separate from the top-level taskList
         * in DataBean.
         */
        public static class CardsBean {
            public OutMasterRespBean outMasterResp;
            public String taskDesc;
            public int status;
            public List<TaskListBean> taskList;
            public List<TaskRewardsBean> taskRewards;
            public int finishNum;
            public int targetNum;
            public int taskType;
            //是否可领取
            public boolean lock;
            public boolean selected;

            /**
             * Has the same four fields as MentorStatusModel's OutMasterRespBean, minus
             * outMasterRewardStatus; the two are separate classes and cannot be assigned to each
             * other.
             */
            public static class OutMasterRespBean {
                public String relationTime;
                public String discipleNick;
                public String masterNick;
                public String finishTime;
            }
        }
    }

}
