/*
 * Wraps a single long dynamicId inside data on top of BaseModel.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

public class DynamicSendModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        //动态id
        public long dynamicId;
    }
}
