/*
 * Holds one page of feed posts. Paging counters sit beside the list in DataBean. Each ListBean
 * post carries author details, counters and flags. Each post also nests its media files
 * (FilesBean), its comments (CommentsBean) and its topics, which reuse FriendCircleTopicModel from
 * another package.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.model.FriendCircleTopicModel;

import java.util.List;

public class DynamicListModel extends BaseModel {
    public DataBean data;
    public static class DataBean {

        /**
         * total, pageSize, pageNum and pages are plain ints and are never checked against each
         * other or against the list size.
         */
        public int total;
        public int pageSize;
        public int pageNum;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            /**
             * userId and dynamicId are Strings here, while CommentsBean uses int userId.
             */
            public String userId;
            public String dynamicId;//话题id
            public int themeId;//主题包id
            public String avatar;
            public String avatarFrame;
            public String nick;
            public String content;
            public int fileType;
            public String issTime;
            public int likeNum;
            public int commentNum;
            public int viewNum;
            public int level;
            public String levelName;
            public int author;//管理员 1
            /**
             * files and comments stay null when they are not filled in, so check them before
             * iterating.
             */
            public List<FilesBean> files;
            public List<CommentsBean> comments;
            public int liked;//是否赞过
            public int friendStatus;//是否关注，1是，0否
            public List<FriendCircleTopicModel> topics;//话题
            public int excellent;//是否加精，非空是加精
            public int official;//官方用户，非空官方用户
            public int focus;//是否置顶，非空置顶

            /**
             * width and height are ints with no unit stated and no check for zero.
             */
            public static class FilesBean {

                public int width;
                public int height;
                public String oriPath;//原视频地址
                public String minPath;

            }

            /**
             * Mirrors TopicDetailModel.DataBean.CommentsBean field for field but is a separate
             * class, so a change to one does not reach the other.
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
}
