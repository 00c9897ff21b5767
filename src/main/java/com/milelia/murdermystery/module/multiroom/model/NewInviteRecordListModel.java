/*
 * Decodes a paged list of invitation and request records. Each record is tagged by type with one
 * of the TYPE_INVITE_ constants: friend, game, teacher, student, voice room, and CP, GF or BF
 * requests and removals. How content and the room and script fields are read depends on that type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewInviteRecordListModel extends BaseModel {

    /**
     * The codes jump from 8 to 11, so 9 and 10 match no constant here, and a switch over type
     * needs a default branch for them.
     */
    public static final int TYPE_INVITE_NEW_FRIEND=1; // 新朋友
    public static final int TYPE_INVITE_GAME=2; // 邀请vip剧本
    public static final int TYPE_INVITE_TEACHER=3; // 登记教师
    public static final int TYPE_INVITE_STUDENT=4; // 登记学生
    public static final int TYPE_INVITE_STUDENT_STOP=5; // 终止学生
    public static final int TYPE_INVITE_TEACHER_STOP=6; // 终止教师
    public static final int TYPE_INVITE_VOICE_ROOM=7; // 声音
    public static final int TYPE_INVITE_FINISH_STUDENT=8; // 学生完结
    public static final int TYPE_INVITE_APPLY_CP=11; // 申请CP
    public static final int TYPE_INVITE_APPLY_GF=12; // 申请GF
    public static final int TYPE_INVITE_APPLY_BF=13; // 申请BF
    public static final int TYPE_INVITE_REMOVE_CP=14; // 解除CP
    public static final int TYPE_INVITE_REMOVE_GF=15; // 解除GF
    public static final int TYPE_INVITE_REMOVE_BF=16; // 解除BF


    public DataBean data;

    public static class DataBean {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {
            public long id;
            public String nickName;
            /**
             * userId is a string here, unlike the long ids in the profile model.
             */
            public String userId;
            public String avatar;
            public String avatarFrame;
            public boolean haveScript;
            public int status;
            /**
             * {
             * 1：新朋友，content=申请加你为好友
             * 2：剧本，roomId,0目前是普通
             * 3：注册老师，content={0:普通，1：老师}
             * }
             */
            public int type;
            public String content;//content字段只用于表示好友申请，游戏邀请和学生关系申请(0普通用户1老师)
            public int buyChannel;//1, im 推送, 大于1 取舍值, 0, 线下 4 公众号推送
            /**
             * cost is a double here while InvitePopModel sends cost as a string, so the two are
             * formatted differently.
             */
            public double cost;
            public String password;//房间密码
            public int roomNo;
            public int roomId;
            public int scriptId;
            public String scriptCover;
            public String scriptName;
            public String inviteTime;
            public int sex;
            public String msg;
            public int mode;//0失效,2立即通知
        }
    }
}
