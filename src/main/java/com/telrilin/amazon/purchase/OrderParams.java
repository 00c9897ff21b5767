/*
 * Gson-mapped order response extending BaseResponse, carrying the merchant order number and a
 * public key.
 */
package com.telrilin.amazon.purchase;

import com.google.gson.annotations.SerializedName;
import com.telrilin.amazon.model.BaseResponse;

public class OrderParams extends BaseResponse {
    @SerializedName("out_trade_no")
    public String outTradeNo; //商家订单号

    @SerializedName("google_public_key")
    public String googlePublicKey;
}
