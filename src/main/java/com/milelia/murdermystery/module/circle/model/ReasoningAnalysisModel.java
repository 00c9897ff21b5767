/*
 * Holds a list in which each entry pairs a myAnswer string with a Parcelable AnsQuestionBean.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ReasoningAnalysisModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String myAnswer;
        public AnsQuestionBean question;
    }
}
