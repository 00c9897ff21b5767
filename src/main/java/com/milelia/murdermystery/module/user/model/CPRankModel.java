package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * CP or intimacy ranking: each entry is a pair of users, their score and their rank.
 */
public class CPRankModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public List<RankListEntity> rankList;
    }

    public static class RankListEntity {
        public Integer rank;
        /** The pair's score; null counts as 0. */
        public Integer num;
        /** 2 and 3 name the kind of tie shown by a heart between the two. */
        public int relation;
        public CPRankUserInfoEntity left;
        public CPRankUserInfoEntity right;

        public static class CPRankUserInfoEntity {
            public Integer userId;
            public String userNick;
            public String userAvatar;
        }
    }
}
