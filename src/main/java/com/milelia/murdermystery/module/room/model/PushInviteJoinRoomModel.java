package com.milelia.murdermystery.module.room.model;

/**
 * A pushed invitation to a game room: who invites and to which script.
 */
public class PushInviteJoinRoomModel {

    public DataBean data;

    public static class DataBean {
        public UserBean user;
        public ScriptBean script;
    }

    public static class UserBean {
        public String nickname; // 邀请人昵称
    }

    public static class ScriptBean {
        public String name; // 剧本名称
    }
}
