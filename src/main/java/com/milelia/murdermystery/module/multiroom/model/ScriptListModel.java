/*
 * Paged response wrapper for NewScriptModel entries, with the same page fields as
 * NewScriptRepositoryModel. The list holds one page, and pageNum against pages places that page
 * within the whole set.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptListModel extends BaseModel {

    /**
     * data
     */
    public DataBean data;

    public static class DataBean {

        public List<NewScriptModel> list;

        /**
         * pageSize
         * 分页大小
         */
        public int pageSize;
        /**
         * pageNum; 页码
         */
        public int pageNum;
        /**
         * total; 总记录数
         */
        public int total;
        /**
         * pages; 页码总数
         */
        public int pages;

    }
}
