/*
 * Response carrying two lists of ScriptConfigData, orders and configs, the row type
 * ScriptConfigAdapter renders.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ScriptPositionModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public List<ScriptConfigData> orders;
        public List<ScriptConfigData> configs;
    }
}
