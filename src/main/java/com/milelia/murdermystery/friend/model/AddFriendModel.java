/*
 * Extends BaseModel with one public string field named data.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class AddFriendModel extends BaseModel {

    public String data;

}
