/*
 * Request body pairing an order number with the store purchase held as a raw Gson JsonObject.
 */
package com.milelia.murdermystery.module.shop.model;

import com.google.gson.JsonObject;

public class GoogleInAppVerifyReq {
    public String orderNo;

    public JsonObject purchase;
}
