package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to rating a test script; only the code and message are read.
 */
public class EvaluationScriptModel extends BaseModel {
}
