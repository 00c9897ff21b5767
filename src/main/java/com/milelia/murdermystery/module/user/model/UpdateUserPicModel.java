/*
 * Carries a picture-update reply whose data holds one boolean, issueFirst.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class UpdateUserPicModel extends BaseModel{

    public DataBean data;

    public static class DataBean {
        public boolean issueFirst;
    }
}
