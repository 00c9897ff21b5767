/*
 * A response whose payload is a single string in data rather than an object.
 */
package com.milelia.murdermystery.module.multiroom.model;

import com.syritec.common.model.BaseModel;

public class NewFeedTicketModel extends BaseModel {

    public String data;

}
