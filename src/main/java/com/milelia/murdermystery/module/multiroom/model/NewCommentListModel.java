/*
 * One page of script comments: paging counters plus entries that reuse
 * NewScriptCommentModel.CommentBean, so the list and single-comment responses share one item type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewCommentListModel extends BaseModel {


    public NewCommentListBean data;

    public static class NewCommentListBean {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<NewScriptCommentModel.CommentBean> list;
    }
}
