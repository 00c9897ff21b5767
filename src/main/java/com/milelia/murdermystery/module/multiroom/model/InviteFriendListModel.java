/*
 * Decodes a paged list of friends who can be invited; each ListBean holds display data, level
 * strings, an invite status code and an online flag.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class InviteFriendListModel extends BaseModel {


    public DataBean data;

    public static class DataBean {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {
            public String nickName;
            public int userId;
            /**
             * levelValue and lv are both strings, so any numeric level comparison needs parsing
             * first.
             */
            public String levelValue;
            public String avatar;
            public int sex;
            public String levelBg;
            public String lv;
            public int inviteStatus;
            public int onlineStatus;//1在线，0离线
            public int score;
        }
    }
}
