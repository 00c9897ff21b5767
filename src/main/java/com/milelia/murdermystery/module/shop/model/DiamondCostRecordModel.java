/*
 * Describes a paged record of diamond spending. The outer data wraps a last_page counter and the
 * list of entries. Each entry ties a user id to an amount held as a string, a type, timestamps,
 * and a ContextBean that names the item it refers to by title, name and picture.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class DiamondCostRecordModel extends BaseModel {
    public String status;
    public DataBeanX data;

    public static class DataBeanX {
        public int last_page;
        public List<DataBean> data;

        public static class DataBean {
            public int id;
            public String num;
            public int type;
            public String created_at;
            public String updated_at;
            public int user_id;
            public ContextBean context;

            public static class ContextBean {
                public String id;
                public int type;
                public String title;
                public String name;
                public String picture;
            }
        }
    }
}
