/*
 * Carries a leftTime int and the list of Parcelable AnsQuestionBean questions. The list is
 * declared as ArrayList rather than List.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

import java.util.ArrayList;

public class ReasoningStartModel extends BaseModel {
    public boolean status;
    public DataBean data;
    public static class DataBean {
        public int leftTime;//剩余时间
        public ArrayList<AnsQuestionBean> questions;
    }
}
