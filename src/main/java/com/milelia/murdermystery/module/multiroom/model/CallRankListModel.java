/*
 * Paged ranking list of users, each with avatar and frame, level, nickname, call count and rank.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class CallRankListModel extends BaseModel {


    public DataBean data;

    public static class DataBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<UserBean> list;
    }

    public static class UserBean {

        public String levelBg;
        public String userAvatarFrame;
        public String userLevelName;
        public String userAvatar;
        public long userLv;
        public String userNick;
        public long callNum;
        public int rank;
        /**
         * The user id here is a String, unlike the long ids used in most other models.
         */
        public String userId;
    }
}
