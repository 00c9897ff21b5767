/*
 * Response type that declares nothing beyond what it inherits from BaseModel.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;

public class AddFriendBatchModel extends BaseModel {



}
