package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to leaving a wait room; code 1010 still closes the room screen.
 */
public class ExitRoomModel extends BaseModel {
}
