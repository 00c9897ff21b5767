/*
 * Paged response of script comments: data holds one page, with the total count and the last page
 * number.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptEvaluationModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public int last_page;
        public int total;
        public List<ScriptCommentBean> data;
    }
}
