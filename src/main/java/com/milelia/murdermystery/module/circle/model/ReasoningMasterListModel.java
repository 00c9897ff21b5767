/*
 * Holds one page of summaries. Each ListBean has a String id, picture, title and publishAt, next
 * to paging ints. It has the same shape as StoryChainListModel, but its classes are separate.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReasoningMasterListModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int total;

        public int pageSize;

        public int pageNum;

        public int pages;

        public List<ListBean> list;


        public static class ListBean {

            public String id;

            public String picture;

            public String title;

            public String publishAt;

        }
    }

}
