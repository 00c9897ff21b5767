/*
 * Detail record with text, timestamps kept as Strings, int status and type, and a boolean partNum.
 * Its list of PartsBean is also used as the parts type by ReasoningMasterDetailModel.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class StoryThemeDetailModel extends BaseModel {

    public DataBean data;
    public boolean status;

    public static class DataBean {
        public String id;
        public String picture;
        public String title;
        public String content;
        public String createdAt;
        public String updatedAt;
        public String publishedAt;
        public String endAt;
        public String parsing;
        public int status;

        public int type;//1=已完结，2=考古中
        public boolean partNum;//话数状态

        public List<PartsBean> parts;

        /**
         * Shared with ReasoningMasterDetailModel.DataBean.parts, so field changes affect both
         * models.
         */
        public static class PartsBean {
            public String nick;
            public String content;
            public String avatar;
            public String updateAt;
            public int id;
            public int userId;
            public int currentPart;
            /**
             * isClickTab is a Java boolean, so it starts false until something sets it.
             */
            public boolean isClickTab;
        }
    }
}
