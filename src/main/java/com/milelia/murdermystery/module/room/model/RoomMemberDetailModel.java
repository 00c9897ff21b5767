package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to loading a wait room's member details; code 10001 means the room was deleted.
 */
public class RoomMemberDetailModel extends BaseModel {
}
