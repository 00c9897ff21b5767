/*
 * Response for one comment plus a page of its replies, where last_page gives the number of the
 * final reply page.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptCommentDetailModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public ScriptCommentBean comment;
        public ReplyBean reply;

        public static class ReplyBean {

            public int last_page;
            public List<ReplyCommentBean> data;


        }
    }
}
