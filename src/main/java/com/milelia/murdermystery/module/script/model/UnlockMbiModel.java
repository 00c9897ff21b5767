/*
 * Response type with no fields beyond those it inherits from BaseModel.
 */
package com.milelia.murdermystery.module.script.model;

import com.syritec.common.model.BaseModel;

public class UnlockMbiModel extends BaseModel {
}
