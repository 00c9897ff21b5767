/*
 * Paged response wrapper whose data holds one page of NewScriptModel entries, with page size, page
 * number, total count and page count.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewScriptRepositoryModel extends BaseModel {

    public DataBeanX data;


    public static class DataBeanX {

        public int pageSize;
        public int pageNum;
        public int total;
        public int pages;
        public List<NewScriptModel> list;

    }
}
