/*
 * Decodes a list of script comments. CommentBean holds the author, score, text, reply target and
 * like state; it is Serializable and is reused by NewCommentListModel's paged list.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NewScriptCommentModel extends BaseModel {


    public List<CommentBean> data;

    public static class CommentBean implements Serializable {

        public long id;
        public long userId;
        public String avatar;
        public String nick;
        public float scriptScore;
        public String evaluation;
        public String createdTime;
        public long replyUserId;
        public String replyUserNick;
        public long replyNum;
        public long likes;
        public boolean selected;
        public boolean liked;
        public boolean replyAuthor;
        public boolean author;
    }
}
