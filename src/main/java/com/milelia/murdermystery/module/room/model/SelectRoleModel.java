package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to choosing a role in the wait room; a failure shows its message.
 */
public class SelectRoleModel extends BaseModel {
}
