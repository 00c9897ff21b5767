/*
 * Paged response with the same field layout as AuthorHotContributionModel, kept as its own type:
 * page counters plus a list of user rows with gift and addHotNum values.
 */
package com.milelia.murdermystery.module.user.model;

import com.google.gson.annotations.SerializedName;
import com.syritec.common.model.BaseModel;

import java.util.List;

public class AuthorHotRecordModel extends BaseModel {

    public DataBeanX data;
    public String status;

    public static class DataBeanX {

        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;

        /**
         * Gson maps the list key onto this data field; renaming the field without keeping the
         * annotation would leave it null.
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
