/*
 * Extends BaseModel with a list of user records. Each record holds profile text, a level and a
 * score, play counters, apply_status, is_simulation and a nested statusInfo record that carries
 * is_author. birthday is typed as Object, so callers must check its runtime type before using it.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewFriendModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String nickname;
        public String avatar;
        public int sex;
        public String introduction;
        public String phone;
        public int lv;
        public StatusInfoBean statusInfo;
        public int script_num;
        public int success_num;
        public int escape_num;
        public Object birthday;
        public int apply_status;
        public int score;
        public int is_simulation;

        public static class StatusInfoBean {

            public int is_author;
        }
    }
}
