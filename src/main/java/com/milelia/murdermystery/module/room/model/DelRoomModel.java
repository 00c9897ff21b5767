package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to disbanding a wait room; only the code and message are read.
 */
public class DelRoomModel extends BaseModel {
}
