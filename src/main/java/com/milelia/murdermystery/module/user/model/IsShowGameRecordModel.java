/*
 * Response with a DataBean of an int id and a nickname, matching the other models starting with
 * Is.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class IsShowGameRecordModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String nickname;
    }
}
