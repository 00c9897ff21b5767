/*
 * Paged list of interaction messages. Each InteractBean is one event, identified by msgId and
 * typed by msgType, and may carry details of the parent comment it answers.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class InteractModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<InteractBean> list;

    }

    /**
     * One record shape covers every msgType; any field missing from a message's JSON stays null or
     * 0 after parsing.
     */
    public static class InteractBean {
        public int msgId;
        public String msg;  //手动拼接的互动消息
        public String msgContent;  //实时的评论内容，根据msgId监听的消息点击进去已读

        /**
         * 1 评论回复 2.评论更新  3.回复更新 12 师傅评剧本 13 徒弟创作剧本5 点赞评论  6点赞回复 7 收藏创作  8分享创作 9 评点
         */
        public int msgType;
        public String fileUrl;
        public String createdAt;
        public long userId;
        public long dynamicId;
        public long scriptEvaluateId;
        public int scriptScore;
        public String scriptEvaluate;
        public String nickname;
        public String avatar;
        public int sex;
        // 父类（评论UI的创建时间,即主评论的创建时间）
        public String parentCreatedAt;
        // 父类的内容（主评论的内容）
        public String dynamicContent;
        public String parentAvatar;
        public String parentNick;
        public String effectUrl;

    }

}
