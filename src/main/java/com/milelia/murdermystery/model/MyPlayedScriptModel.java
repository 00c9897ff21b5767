/*
 * A BaseModel response whose data is a list of script entries.
 */
package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class MyPlayedScriptModel extends BaseModel {
    public List<MyNewScriptModel> data;
}
