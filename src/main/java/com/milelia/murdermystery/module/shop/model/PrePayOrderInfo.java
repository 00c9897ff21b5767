/*
 * Response whose only payload is a single order number string, beside BaseModel's shared fields.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

public class PrePayOrderInfo extends BaseModel{

    public String orderNo;
}
