/*
 * Wraps a single boolean, end, inside data on top of BaseModel.
 */
package com.milelia.murdermystery.module.circle.model;

import com.syritec.common.model.BaseModel;

public class DynamicThemeIsEndModel extends BaseModel {
    public DataBean data;
    public static class DataBean {
        //true 已结束
        public boolean end;
    }
}
