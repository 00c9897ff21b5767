/*
 * Extends BaseModel with one nested record that holds a single boolean, flag.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class UnreadSystemMessageModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public boolean flag;
    }
}
