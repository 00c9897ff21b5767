/*
 * Pairs a desk identifier with its role groups; data starts as an empty ArrayList rather than
 * null.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌谈
 */

public class NewDeskTalkModel {

    public String desk_id;
    public List<NewRoleGroupModel> data = new ArrayList<>();
}
