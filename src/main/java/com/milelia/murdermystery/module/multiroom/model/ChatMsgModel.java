/*
 * Response whose data is a plain list of chat messages with no paging fields.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

import java.util.List;

public class ChatMsgModel extends BaseModel {

    public List<NewMMessage> data;

}
