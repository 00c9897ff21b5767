/*
 * Carries the second-stage auth reply, whose data pairs a user_sig with its user_id, both Strings.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @description: 二次鉴权 sig
 */
public class UserSigModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String user_sig;
        public String user_id;

    }
}
