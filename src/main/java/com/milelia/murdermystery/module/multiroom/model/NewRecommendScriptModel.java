/*
 * Wraps a list of recommended scripts, each a NewScriptModel, inside data.list.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class NewRecommendScriptModel extends BaseModel {
    public Data data;

    public static class Data {
        public List<NewScriptModel> list;
    }
}
