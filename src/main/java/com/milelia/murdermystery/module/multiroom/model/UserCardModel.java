/*
 * Response wrapper for a user's profile card. It carries counts and scores, level and avatar
 * assets, role display fields, and relationship flags such as friend, black and blocked.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class UserCardModel extends BaseModel {

    /**
     * data
     */
    public UserCardBean data;

    public static class UserCardBean {

        public long completeNum;
        public long creditScore;
        public long escapeNum;
        public String userLevelName;
        public int sex;
        public long diamond;
        public String roleIntro;
        public String roleAvatar;
        public long roleId;
        public long successNum;
        /**
         * Kept as text, like the rate fields elsewhere, so it needs parsing before numeric use.
         */
        public String winRate;
        public String background;//角色背景图
        public long userId;
        /**
         * Age and birthday are both text, and nothing here keeps them consistent.
         */
        public String age;
        public String introduction;
        public int userLv;//用户等级
        public String userAvatar;
        public boolean friend;//是否好友关系
        public boolean author;//是否主题作者
        public boolean black;//是否黑名单
        public String roleName;
        public long score;
        public String userNick;
        public boolean blocked;//是否被对方拉黑
        public boolean scriptSubscribeNotice;
        public String constellation;
        public String city;
        public String birthday;
        public long likeNum;

        public String alias;


        public List<String> titleList;//用户头衔

        public String userAvatarFrame; //用户头像框
        public String roleHalfBg; //角色黑屏剧透背景

        public String levelBg;//侦探等级背景图

        public String richUrl;
        public String charmUrl;//魅力级别

        /**
         * Separate from friend, black and blocked; this class derives none of these flags from the
         * others.
         */
        public int relation;//与用户的关系，0未关注，1已关注，2互相关注

        public String live2dBackground;

    }
}
