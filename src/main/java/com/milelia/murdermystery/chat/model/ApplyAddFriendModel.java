/*
 * Response to a friend request, carrying only the fields inherited from BaseModel.
 */
package com.milelia.murdermystery.chat.model;

import com.syritec.common.model.BaseModel;

public class ApplyAddFriendModel extends BaseModel {
}
