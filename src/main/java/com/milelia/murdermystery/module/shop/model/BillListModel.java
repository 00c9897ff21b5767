/*
 * Holds one page of a bill list response: DataBean carries the paging counters and the
 * BillItemModel rows, each with an id, a type, a text, a number and a creation time kept as a
 * string.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class BillListModel extends BaseModel{

    public String status;
    public DataBean data;

    public static class DataBean {

        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<BillItemModel> list;
    }

    public static class BillItemModel  {

        public long id;
        public int type;
        public String text;
        public int num;
        public String createdAt;
    }
}
