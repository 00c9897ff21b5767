package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to joining a friend's room from an invitation; a failure leads to fetching the user's current room.
 */
public class UserRoomModel extends BaseModel {
}
