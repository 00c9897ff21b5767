/*
 * Response wrapper whose data carries two NewScriptConfigData lists, configs and orders, of the
 * same element type.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewScriptPositionModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public List<NewScriptConfigData> configs;
        public List<NewScriptConfigData> orders;
    }
}
