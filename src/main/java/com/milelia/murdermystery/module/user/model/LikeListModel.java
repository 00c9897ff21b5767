/*
 * Like-list response: the totals like_count and like_count_today sit beside a like_list wrapper
 * whose data rows each carry ids, timestamps and a nested UserBean. UserBean holds profile fields
 * plus statusInfo.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.friend.model.RankUserModel;

import java.util.List;

public class LikeListModel extends BaseModel{

    public DataBeanX data;


    public static class DataBeanX {

        /**
         * like_list is an object wrapping the array, so rows are reached as data.like_list.data.
         */
        public LikeListBean like_list;
        public int like_count;
		public int like_count_today;

        public static class LikeListBean {

            public List<DataBean> data;

            public static class DataBean {

                public String created_at;
                public int id;
                public String updated_at;
                public UserBean user;
                public int user_id;

                public static class UserBean {

                    public int id;
                    public String nickname;
                    public String avatar;
                    public int age;
                    /**
                     * sex is an int code and birthday a string held alongside age; nothing here
                     * derives age from birthday.
                     */
                    public int sex;
                    public String birthday;
                    public String avatar_frame;
                    public RankUserModel.StatusInfoBean statusInfo;

                    public static class StatusInfoBean {

                        public int is_author;
                    }
                }
            }
        }
    }

}
