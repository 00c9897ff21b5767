package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to inviting a friend into a room (api/room/invite); success refreshes the invited row.
 */
public class InviteFriendJoinRoomModel extends BaseModel {
}
