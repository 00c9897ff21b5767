/*
 * Response model for one action detail. The top-level DataBean holds an id, a title, several URLs
 * and a type, then a list of ItemsBean. Each item pairs an is_get flag with a list of scripts, a
 * list of dresses and a single series. DressesBean wraps a nested DressBean, so the dress's own id
 * and price sit beside the outer entry's dress_id, valid_time and price.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ActionDetailModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int id;
        /**
         * content is typed Object, so callers must check its runtime type before casting it.
         */
        public Object content;
        public String title;
        public String url;
        public String background_url;
        public String image_url;
        public int type;
        public String button_url;

        public List<ItemsBean> items;

        public static class ItemsBean {

            public boolean is_get;

            public List<ScriptsBean> scripts;

            public List<DressesBean> dresses;

            public SeriesBean series;

            public static class ScriptsBean {

                public boolean played;
                public int id;
                public int series_id;
                public String cover;

            }

            public static class DressesBean {

                public int id;
                public int dress_id;
                public int valid_time;
                public int price;
                public String date_desc;

                public DressBean dress;

                public static class DressBean {

                    public int id;
                    public String name;
                    public String desc;
                    public String url;
                    public int price;
                    public int type;
                    public int get_type;
                    public int is_show;
                    public int activity_type;
                    public String redirect;

                }
            }

            public static class SeriesBean {

                public int id;
                public String name;
                public String cover_url;
            }
        }
    }
}
