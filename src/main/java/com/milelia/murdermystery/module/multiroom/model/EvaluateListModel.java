/*
 * Paged list of script evaluations. Each entry holds script summary fields, the review text, reply
 * and like counts, rating and score, and the viewer's played and liked flags.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class EvaluateListModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<CommentBean> list;
    }

    public static class CommentBean {
        public long id;
        public long scriptId;
        public String scriptName;
        public String cover;
        public int scriptType;
        public String subjectName;
        public int difficulty;
        public int roleNum;
        public String evaluation;
        public long replyNum;
        public long likes;
        public boolean played; //是否已购
        public boolean liked; //是否已收藏
        /**
         * rate is a float while scriptScore is an int, so they are separate fields and cannot be
         * swapped.
         */
        public float rate;
        public String createdAt;// 时间
        public String createdTime;

        public int scriptScore;
    }
}
