/*
 * Holds a detail record with text fields, int type and status, and a boolean partNum. Its part
 * list is typed with StoryThemeDetailModel's nested PartsBean.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReasoningMasterDetailModel extends BaseModel {
    public boolean status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String picture;
        public String title;
        public String content;
        public String parsing;
        public String createdAt;
        public String updatedAt;
        public String publishedAt;
        public String endAt;
        public int type;//1=剧透
        public int status;
        public boolean partNum;
        /**
         * Reuses StoryThemeDetailModel.DataBean.PartsBean, so editing that nested class changes
         * this model as well.
         */
        public List<StoryThemeDetailModel.DataBean.PartsBean> parts;
    }
}
