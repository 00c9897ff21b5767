/*
 * Holds a flat list of comment entries with author names, avatar and level images, parent-comment
 * user and nick, and comment id and time.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class TopicDetailCommentModel extends BaseModel {

    public boolean status;

    public List<DataBean> data;
    public static class DataBean {
        public String content;
        public String nick;
        /**
         * userId is a String while fatherUserId is an int, so comparing the two needs a
         * conversion.
         */
        public String userId;
        public String avatar;
        public String levelBg;
        public String avatarFrame;
        public int fatherUserId;
        public String fatherNick;
        public int author;
        public int commentId;
        public int official;
        public String commentTime;

    }
}
