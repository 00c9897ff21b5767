/*
 * Holds one page of summaries: paging ints plus ListBean entries with a String id, picture, title
 * and publishAt. Also has a boolean status.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class StoryChainListModel extends BaseModel {
    public boolean status;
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
