/*
 * Response holding one dress's dressId, type, url and wear flag.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class PersonalUpdateDressModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int dressId;
        public int type;
        public String url;
        public boolean wear;
    }
}
