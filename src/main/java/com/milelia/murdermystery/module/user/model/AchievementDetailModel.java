/*
 * Response model for achievement details: a count plus a list of entries, each carrying ids, text
 * fields, two separate image URLs and integer flags such as level, is_valid and is_get.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class AchievementDetailModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        /**
         * count is held apart from the list, and nothing here ties it to data.size().
         */
        public int count;

        public List<DataBean> data;

        public static class DataBean {
            public int id;
            public int value;
            public String action;
            public String name;
            public String tips;
            public String category;
            public String content;
            public int order;
            public int is_valid;
            public String url;
            public String url_black;
            public int level;
            public int is_get;
        }

    }

}
