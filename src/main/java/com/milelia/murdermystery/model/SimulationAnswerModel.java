/*
 * A BaseModel response whose data carries a user id, a level, and an advice bean pairing a name
 * with a list of advice strings.
 */
package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class SimulationAnswerModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public AdviceBean advice;
        public String user_id;
        public int level;

        public static class AdviceBean {

            public String name;
            public List<String> advice;
        }
    }
}
