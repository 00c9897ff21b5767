/*
 * Paged invite list: last_page plus rows with a string id, nickname, avatar, avatar_frame, lv,
 * invite_status and score.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class InviteFriendModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        /**
         * Only the last page number is given, with no current page, so the caller tracks which
         * page it asked for.
         */
        public int last_page;
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String nickname;
            public String avatar;
            public String avatar_frame;
            public int lv;
            public int invite_status;
            public int score;
        }
    }
}
