/*
 * Holds a role-type choice and a hand-up flag that starts false.
 */
package com.milelia.murdermystery.module.multiroom.model;

public class RoleSelectionIntentionModel {

    /**
     * -1：不选择 ，0：选择【开门刀角色】，1：选择不死身角色
     */
    public int roleType;

    public boolean isHandUp = false;
}
