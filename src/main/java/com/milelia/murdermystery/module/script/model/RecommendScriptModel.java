/*
 * Response whose data field wraps a single ScriptModel script record.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

public class RecommendScriptModel extends BaseModel {
    public ScriptModel data;
}
