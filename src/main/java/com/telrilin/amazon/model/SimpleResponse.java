/*
 * Gson target for a status-query reply. queryStatus accepts status 200 or 1 and forwards
 * returnMsg.
 */
package com.telrilin.amazon.model;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName("status")
    public Integer status;

    @SerializedName("return_code")
    public String returnCode;

    @SerializedName("return_msg")
    public String returnMsg;

    @SerializedName("return_msg_zh")
    public String returnMsgZh;


}
