/*
 * Paged friend list response. Unlike the author responses, it has its own FriendModel entry type,
 * which adds fields such as official and onlineStatus.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyFriendsModel extends BaseModel {

    public DataBean data;


    public static class DataBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<FriendModel> list;
    }

    public static class FriendModel {

        public String avatar;
        public long userId;
        public int official;
        public boolean mentor;
        public boolean disciple;
        public String nickName;
        public boolean author;
        public int status;
        public String friendship;
        public int onlineStatus;
        public int relation;
    }
}
