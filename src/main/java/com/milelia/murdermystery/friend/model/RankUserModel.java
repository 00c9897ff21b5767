package com.milelia.murdermystery.friend.model;

/**
 * A user in a ranking list.
 */
public class RankUserModel {
    public int id;
    public String nickname;
    public String avatar;
    public String avatar_frame;
    public StatusInfoBean statusInfo;

    public static class StatusInfoBean {
        /** 1 for a script author. */
        public int is_author;
    }
}
