/*
 * Paged list of the user's posts: last_page plus rows whose counts and id arrive as strings while
 * theme_id and user_id are ints, so the counts need parsing before arithmetic.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyThemesModel extends BaseModel {

    public DataBeanX data;


    public static class DataBeanX {

        public int last_page;

        public List<DataBean> data;


        public static class DataBean {

            public String comment_number;
            public String content;
            public String created_at;
            public String id;
            public int is_author;
            public String like_number;
            public int theme_id;
            public int user_id;

        }
    }
}
