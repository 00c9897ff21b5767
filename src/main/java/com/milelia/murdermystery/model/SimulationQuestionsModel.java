/*
 * A BaseModel response whose data is a list of questions, each with a string id and its option
 * strings.
 */
package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SimulationQuestionsModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {

        public String question;
        public String id;
        public List<String> options;
    }
}
