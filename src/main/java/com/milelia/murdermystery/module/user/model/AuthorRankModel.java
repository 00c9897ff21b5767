/*
 * Ranking response: an image URL plus a list of AuthorBean rows. AuthorBean sits at the top level
 * rather than inside DataBean, which lets RankCharmModel and RankRichModel reuse it.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class AuthorRankModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String rankImg;
        public List<AuthorBean> rankList;

    }


    public static class AuthorBean {
        public String userId;
        public String userNick;
        public long callNum;
        public long userLv;
        public String levelBg;
        public String userLevelName;
        public int rank;
        public String userAvatar;
        public String userAvatarFrame;
    }

}
