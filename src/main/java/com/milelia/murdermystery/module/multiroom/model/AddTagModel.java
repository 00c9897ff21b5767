/*
 * Response carrying only the id of the newly added tag.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class AddTagModel extends BaseModel {

    public AddTagBean data;

    public static class AddTagBean {

        public long id;
    }
}
