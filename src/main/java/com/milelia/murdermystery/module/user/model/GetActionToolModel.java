/*
 * Response carrying series_id and activity_id, both as strings, so they need parsing before
 * numeric use.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class GetActionToolModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String series_id;
        public String activity_id;
    }

}
