/*
 * Extends BaseModel with a list that reuses ReadAllMsgModel.Bean as its item type.
 */
package com.milelia.murdermystery.friend.model;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.module.user.model.ReadAllMsgModel;

import java.util.List;

public class MessageGetItemModel extends BaseModel {

    public List<ReadAllMsgModel.Bean> data;
}
