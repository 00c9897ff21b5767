/*
 * Nests user details, trophy counts and achievements under data. Several field names use
 * underscores as they stand, and birthday is typed Object, so callers must check its runtime type.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class UserMysteryModel extends BaseModel {
    public DataBean data;

    public static class DataBean {

        public UserBean user;
        public TrophyBean trophy;
        public List<AchievementBean> achievement;

        public static class UserBean {

            public int id;
            public String nickname;
            public String avatar;
            public int sex;
            public String avatar_frame;
            public int friend_status;//'1 关注；0 未关注'
            public String background;
            public int age;
            /**
             * Typed Object, so reading it needs an instanceof check or a cast.
             */
            public Object birthday;
            public String signName;
            public boolean is_blacklist;

        }

        public static class TrophyBean {

            public int day;
            public int month;
            public int total;

        }

        public static class AchievementBean {

            public int rank;
            public String month;
            /**
             * type is an int here but a double in ReasoningUserInfoModel's AchievementBean.
             */
            public int type;
        }
    }
}
