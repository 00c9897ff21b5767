/*
 * Response model whose only payload is one string in data, beside BaseModel's shared fields.
 */
package com.milelia.murdermystery.module.shop.model;

import com.syritec.common.model.BaseModel;

public class AliPayGiftModel extends BaseModel {
    public String data;
}
