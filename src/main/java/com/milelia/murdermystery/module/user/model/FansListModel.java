/*
 * Paged follower list: page counters plus rows holding a user id, nickname and avatar.
 */
package com.milelia.murdermystery.module.user.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

import java.util.List;

/**
 * @Description: 粉丝列表
 */
public class FansListModel extends BaseModel {

    public String status;
    public DataBeanX data;

    public static class DataBeanX {

        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;

        /**
         * Gson fills this from the list key, so callers read data.data for the rows.
         */
        @SerializedName("list")
        public List<DataBean> data;

        public static class DataBean {

            public int userId;
            public String nickname;
            public String avatar;

        }
    }
}
