/*
 * Paged list of followed authors: data carries total, pages, pageNum and pageSize beside the
 * AuthorModel entries.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyFocusAuthorModel extends BaseModel {

    public DataBean data;


    public static class DataBean {

        public int total;
        public int pages;
        public int pageNum;
        public int pageSize;
        public List<AuthorModel> list;


    }

}
