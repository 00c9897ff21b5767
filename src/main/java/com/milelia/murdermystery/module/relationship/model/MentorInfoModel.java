/*
 * Holds the response of RelationShipApi.masterInfo(): a top-level status flag and one DataBean
 * with the mentor's points, whether the user can become a mentor, the title ladder, a pending
 * title upgrade and the current disciples.
 */
package com.milelia.murdermystery.module.relationship.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * <p>
 * Description: 我的-师傅信息
 */
public class MentorInfoModel extends BaseModel {

    public boolean status;
    public DataBean data;

    public static class DataBean {
        public String masterPoint;
        public String notMasterTips;
        public boolean canBeMaster;
        public List<TitleListBean> titleList;
        /**
         * Mirrors TitleListBean, but the types differ: titleId is a String and targetPoint an int
         * here, while TitleListBean has an int titleId and a String targetPoint, so values need
         * conversion when moved between them.
         */
        public UpgradeTitleBean upgradeTitle;
        public boolean upgrade;
        public String recruitDesc;
        public List<DiscipleListBean> discipleList;

        public static class TitleListBean {
            public int titleId;
            public String title;
            public String titleIcon;
            public String titleIconBg;
            public String upgradeContent;
            public boolean selected;
            public String expIncRate;
            public String rewardNum;
            public String discipleNum;
            public String targetPoint;
        }

        public static class UpgradeTitleBean {
            public String titleId;
            public String title;
            public String titleIcon;
            public String titleIconBg;
            public String upgradeContent;
            public String shareContent;
            public boolean selected;
            public String expIncRate;
            public String rewardNum;
            public String discipleNum;
            public int targetPoint;
        }

        /**
         * Differs from DiscipleInfoModel's DiscipleListBean: it has no friendStatus, but each
         * disciple brings its own taskList of shared TaskListBean rows.
         */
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
            public int status;
            //徒弟级别
            public int schedule;
            public int taskNum;
            public List<TaskListBean> taskList;
        }
    }

}
