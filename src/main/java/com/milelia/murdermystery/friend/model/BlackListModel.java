/*
 * Extends BaseModel with a list of entries. Each entry holds a black_user_id string, a nickname,
 * an avatar and a nested pivot record. The pivot repeats black_user_id as an int, next to its own
 * id and user_id.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class BlackListModel extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {

        public String black_user_id;
        public PivotBean pivot;
        public String nickname;
        public String avatar;

        public static class PivotBean {

            public int black_user_id;
            public int id;
            public int user_id;


        }
    }
}
