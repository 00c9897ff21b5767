/*
 * Marker model that adds no fields or behavior to BaseModel.
 */
package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

public class VoteGameModel extends BaseModel {
}
