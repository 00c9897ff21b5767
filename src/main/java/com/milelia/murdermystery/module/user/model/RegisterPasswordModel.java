/*
 * Registration response: user id, phone and timestamps as strings, plus a MetaBean holding the
 * token type, access token and expires_in.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class RegisterPasswordModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String updated_at;
        public String created_at;
        /**
         * meta nests the token fields, so they are read as data.meta.access_token and so on.
         */
        public MetaBean meta;
        public String phone;
        public String id;

        public static class MetaBean {

            public String token_type;
            public String access_token;
            public int expires_in;
        }
    }
}
