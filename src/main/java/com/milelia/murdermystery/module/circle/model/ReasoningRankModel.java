/*
 * Holds a ranking. MyBean carries the caller's own answer flag, number and rank, kept as strings.
 * RankBean entries carry each ranked user's profile and experience figures.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReasoningRankModel extends BaseModel {
    public DataBean data;

    public static class DataBean {

        public MyBean my;
        public List<RankBean> rank;

        public static class MyBean {

            /**
             * num and rank are Strings, so comparing or sorting them needs parsing first.
             */
            public boolean answer;
            public String num;
            public String rank;

        }

        public static class RankBean {

            /**
             * exp sits between minExp and maxExp only if the data supplies it that way; nothing
             * here enforces it.
             */
            public int exp;
            public int minExp;
            public int maxExp;
            public String rank;
            public String num;
            public String levelBg;
            public int userId;
            public String userAvatar;
            public int sex;
            public String userAvatarFrame;
            public String userNick;
            public int userLv;
            public String userLevelName;
            public int creditScore;
            public int userExp;

        }
    }
}
