package com.milelia.murdermystery.module.room.model;

import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;

/**
 * A role group (a player and the role they hold) under its earlier name.
 */
public class RoleGroupModel extends NewRoleGroupModel {
}
