/*
 * Paged author list: last_page and total, then rows with focus, hot and script counts and a nested
 * UserBean of profile strings and statusInfo.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NotFocusAuthorModel extends BaseModel {

    public DataBeanX data;


    public static class DataBeanX {

        //总页数
        public int last_page = 1;
        //总数
        public int total;

        public List<DataBean> data;

        public static class DataBean {

            public int focus_num;
            public int hot_num;
            public UserBean user;
            public String user_id;
            public int script_num;
            /**
             * Starts false, so a row reads as not followed until code or the response sets it.
             */
            public boolean isAlreadyFocus = false;
            public static class UserBean {

                public String nickname;
                public String id;
                public String avatar;
                public String avatar_frame;

                /**
                 * Points to the nested StatusInfoBean below, which holds only is_author.
                 */
                public NotFocusAuthorModel.DataBeanX.DataBean.UserBean.StatusInfoBean statusInfo;
            

                public static class StatusInfoBean {
            
                    public int is_author;
                }
            }
        }
    }
}
