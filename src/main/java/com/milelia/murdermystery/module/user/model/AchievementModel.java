/*
 * Response model for the achievement overview: a total achieveNum and a list of groups, each with
 * title, progress and description text and its own list of AchieveIcon entries.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class AchievementModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public int achieveNum;

        public List<DataBean> myAchievementList;

        public static class DataBean {

            public String achieveTitle;
            public List<AchieveIcon> myAchievements;
            public String achieveProgress;
            public String achieveDesc;
        }


        /**
         * One entry in a group's myAchievements list; achieveId is a long, unlike the int ids in
         * AchievementDetailModel.
         */
        public static class AchieveIcon {

            public String achieveName;
            public String achieveContent;
            public String achieveUrl;
            public String achieveBlack;

            public long achieveId;
            public boolean gotAchieve;

        }
    }
}
