/*
 * Response wrapper whose data carries one token string.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class SendSmsCode extends BaseModel {

    /**
     * data
     */
    public Data data;

    public static class Data {

        /**
         * token
         */
        public String token;
    }
}
