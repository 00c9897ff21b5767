/*
 * Paged response: pageNum, pageSize, total and pages describe the page. Each DataBean row holds a
 * user's id, nickname, avatar, count, creation time, gift and addHotNum.
 */
package com.milelia.murdermystery.module.user.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

import java.util.List;

public class AuthorHotContributionModel extends BaseModel {

    public DataBeanX data;
    public String status;

    public static class DataBeanX {

        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;

        /**
         * The JSON key is list, but Gson stores it in the field named data, so Java code reaches
         * the rows as data.data.
         */
        @SerializedName("list")
        public List<DataBean> data;


        public static class DataBean {

            public int userId;
            public String nickname;
            public String avatar;
            public int num;
            public String createdAt;
            public String avatarFrame;
            public int giftId;
            public String giftUrl;
            public int addHotNum;
        }
    }
}
