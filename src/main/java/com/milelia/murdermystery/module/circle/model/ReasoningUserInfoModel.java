/*
 * Large user profile record in data: identity, level and experience figures, relationship flags,
 * currency and trophy counts, game statistics and settings flags. AchievementBean and BindInfoBean
 * are nested. Every field is a public default-initialised value, so booleans start false, ints
 * start 0 and strings start null until assigned.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReasoningUserInfoModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int userId;
        public String userAvatar;
        public String userAvatarFrame;
        public String userNick;
        /**
         * userExp, minExp and maxExp are separate ints; no code here relates them.
         */
        public int userExp;
        public String levelBg;
        public String userLevelName;
        public int userLv;
        public int sex;
        public boolean author;
        public int minExp;
        public int maxExp;
        public String editBgUrl;
        public boolean hasModifyNick;
        public boolean hasTestAuthority;
        public int creditScore;
        public int likeNum;
        public String birthday;
        public int popNum;
        /**
         * friend, black and blocked are independent booleans; nothing stops several from being
         * true at once.
         */
        public boolean friend;
        public boolean black;//是否拉黑
        /**
         * age is a String, unlike the int age in UserMysteryModel.DataBean.UserBean.
         */
        public String age;//有的时候age没有生日也没有
        public String background;//个人中心背景
        public String alias;
        public boolean blocked;//是否被拉黑
        public int bgStatus;
        public String constellation;
        public String city;
        public List<AchievementBean> achievement;
        public String introduction;
        public boolean realName;
        public BindInfoBean bindInfo;
        public boolean showGameRecord;
        public int coin;//太阳石
        public int diamond;//月亮石
        public int dayTrophy;
        public int monthTrophy;
        public int totalTrophy;
        public boolean autoPublish; //是否自动同步
        public boolean scriptSubscribeNotice;
        public String winRate;
        public boolean voiceRoom;
        public boolean canAddFd;
        public int completeNum;
        public int escapeNum;
        public int successNum;
        public int score;
        public String levelValue;
        public boolean guideStatus;//新手引导状态

        public static class AchievementBean {
            /**
             * type is a double here but an int in UserMysteryModel's AchievementBean, so code that
             * moves values between them needs a cast.
             */
            public double type;
            public int rank;
            public String month;
        }

        /**
         * phone and apple are both Strings and either may be null.
         */
        public static class BindInfoBean {
            public String phone;
            public String apple;
        }
    }
}
