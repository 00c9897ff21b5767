/*
 * Maps the common reply fields with Gson: the numeric status, messages in two languages and a
 * return code, all inherited by LoginDetails.
 */
package com.telrilin.amazon.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * 状态码
     */
    @SerializedName("status")
    public Integer status;


    @SerializedName("return_msg")
    public String returnMsg;

    @SerializedName("return_msg_zh")
    public String returnMsgZh;

    @SerializedName("message")
    public String message;


    @SerializedName("return_code")
    public String returnCode;

}
