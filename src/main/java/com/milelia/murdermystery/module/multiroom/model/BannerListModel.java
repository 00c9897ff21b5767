/*
 * Paged banner list response. It holds the total, page number, page size and page count, plus each
 * banner's id, location, image and pop-up urls, type, redirect target and pop-up flag.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class BannerListModel extends BaseModel {


    public DataBean data;

    public static class DataBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public int bannerId;
            public int location;
            public String popUrl;
            public String bannerUrl;
            public int bannerType;
            public String redirect;
            public int popup;
        }
    }
}
