/*
 * Detail of one post: author details, content, counters and flags. It nests FilesBean media
 * entries and CommentsBean comments in classes of its own, separate from DynamicListModel's
 * same-named classes.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class TopicDetailModel extends BaseModel {
    public DataBean data;

    public static class DataBean {

        public String userId;
        /**
         * dynamicId is an int here, a String in DynamicListModel and a long in DynamicSendModel.
         */
        public int dynamicId;
        public String avatar;
        public String avatarFrame;
        public String nick;
        public String content;//内容
        public int likeNum;
        public String issTime;
        public int commentNum;
        public int fileType;
        public int author;//'0:普通话题；1：官方运营号发布的话题； 2：官方运营号频道话题

        public int viewNum;
        public int liked;
        public int excellent;//是否加精 0，1；非空是加精，
        public int focus;//是否置顶，非空置顶

        public int level;
        public String levelBg;
        public String levelName;
        /**
         * files and comments default to null when not filled in.
         */
        public List<FilesBean> files;
        public List<CommentsBean> comments;

        public int themeId;

        public static class FilesBean {

            public int width;

            public int height;
            public String minPath;
            public String oriPath;

        }

        /**
         * Same fields as DynamicListModel's CommentsBean, but a different type, so the two cannot
         * be assigned to each other.
         */
        public static class CommentsBean {

            public String content;

            public String nick;
            public String avatar;
            public String avatarFrame;
            public int fatherUserId;
            public String fatherNick;
            public int author;
            public int commentId;

            public String commentTime;

            public int userId;

        }
    }
}
