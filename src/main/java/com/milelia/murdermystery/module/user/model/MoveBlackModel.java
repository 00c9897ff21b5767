/*
 * Adds no fields to BaseModel; it gives this response its own type.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class MoveBlackModel extends BaseModel {
}
