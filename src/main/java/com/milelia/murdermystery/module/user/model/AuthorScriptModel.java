/*
 * Response listing an author's scripts: a total and a list of entries with name, cover,
 * difficulty, rate as a string, role count, subject and unlock condition fields.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class AuthorScriptModel extends BaseModel {

    public DataBeanX data;

    public static class DataBeanX {

        public int total;

        public List<DataBean> data;

        public static class DataBean {

            public int id;
            public String name;
            public String background;
            public String cover;
            public int difficulty;
            public String rate;
            public int role_num;
            public SubjectBean subject;
            public int subject_id;
            /**
             * get_condition is an int code and get_condition_value its string companion;
             * MyPublishScriptListModel lists the codes for the same key names.
             */
            public int get_condition;
            public String get_condition_value;

            public static class SubjectBean {

                public int id;
                public String name;
            }


        }
    }
}
