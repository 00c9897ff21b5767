/*
 * Response to adding an author tag: a status string plus the created tag's id, tag_name and both
 * timestamps, all held as strings.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class AddAuthorTag extends BaseModel {

    /**
     * status : success
     */

    public DataBean data;
    public String status;

    public static class DataBean {

        public String id;
        public String tag_name;
        public String updated_at;
        public String created_at;
    }
}
