/*
 * Models one page of timeline posts. DataBean holds the paging counters, each post is a
 * HomeTimeLineItemBean, and each attached media file has a width, a height and two image paths.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class HomeTimeLineModel extends BaseModel {


    public DataBean data;

    public static class DataBean {
        public int total;
        public int pageNum;//第几页，从1开始
        public int pageSize;
        public int pages;
        public List<HomeTimeLineItemBean> list;
    }

    public static class HomeTimeLineItemBean {
        public long themeId;
        public String content;
        public long dynamicId;
        public long likeNum;
        public long commentNum;
        public long viewNum;
        public boolean liked;
        // 文字-1，图片0，视频2，音频-文图-3视-文频-4
        public int fileType;
        public List<HomeTimeLineFiles> files;
        public boolean excellent;
        /**
         * The issue date arrives split in two: a month-day string and a separate year string, both
         * kept as text.
         */
        public String issueMonthDay;
        public String issueYear;
    }

    public static class HomeTimeLineFiles {
        public int width;
        public int height;
        public String oriPath;
        public String minPath;
    }
}
