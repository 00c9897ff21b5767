/*
 * Response wrapper for a room's state: its settings, status, current flowId, wait-screen message
 * and member list. Each MemberBean carries one member's user, role and status fields, and isDmFlag
 * turns the int dmFlag into a boolean.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class RoomInfoModel extends BaseModel {

    /**
     * data
     */
    public DataBean data;

    public static class DataBean {

        /**
         * Starts as an empty string rather than null, and stays non-null until something assigns
         * null.
         */
        public String roomName = "";
        public boolean solo;
        public int flowType;
        public boolean moreSkipFlow;
        public boolean noTimeLimit;
        public int roomStatus;
        public boolean randomRole;
        public boolean hasPassword;
        /**
         * Same empty-string start as roomName.
         */
        public String roomPassword = "";
        public int played;
        public int creditScore;
        public int roomType;
        public int roomNo;
        public long flowId;
        public int roomMasterId;
        public int notReadClueNum;
        public List<MemberBean> member;
        public RoomWaitMsg roomWaitMsg;
        public int roleNum;
        public int scriptId;

        public static class RoomWaitMsg {
            public String icon;
            public String title;
            public String content;
        }

        public static class MemberBean {

            /**
             * Held as a String, unlike the int roomMasterId on DataBean, so comparing the two
             * needs a conversion.
             */
            public String userId;
            public boolean played;
            public boolean owner;
            public boolean ready;
            public long roleId;
            public String groupId;
            public String roleAvatar;
            public String userNick;
            public int micStatus = 1;
            public int status;  //1：未加入，2：已加入，3：游戏中 4: 已评价
            public String roleName;
            public String userAvatar;
            public String live2dUrl;
            public String roleBgUrl;
            public int blackUser;
            public int dmFlag;
            public boolean hasBg;//是否拥有剧本背景

            /**
             * True only when dmFlag is exactly 1; 0, 2 or any other value gives false.
             */
            public boolean isDmFlag() {
                return dmFlag == 1;
            }
        }


    }
}
