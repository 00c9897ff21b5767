/*
 * Paged author search result: data holds the page counters plus the authors on that page, reusing
 * AuthorModel.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class FindMoreAuthorModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int pages;
        public int pageNum;
        public int pageSize;
        public List<AuthorModel> list;


    }
}
