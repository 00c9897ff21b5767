/*
 * Gson target for a bind reply, which repeats BaseResponse's status and message fields, without
 * return_code, instead of inheriting them. SdkRequester.bind checks the status, logs returnMsgZh
 * and passes returnMsg to the caller.
 */
package com.telrilin.amazon.model;

import com.google.gson.annotations.SerializedName;

public class BindDetails  {


    /**
     * 状态码
     */
    @SerializedName("status")
    public Integer status;


    /**
     * 绑定返回消息
     */
    @SerializedName("return_msg")
    public String returnMsg;

    /**
     * 返回的中文信息
     */
    @SerializedName("return_msg_zh")
    public String returnMsgZh;


    @SerializedName("message")
    public String message;

    /**
     * 游戏的用户id
     */
    @SerializedName("user_id")
    public String userId;



    @Override
    public String toString() {
        return "BindDetails{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", return_msg='" + returnMsg + '\'' +
                ", return_msg_zh='" + returnMsgZh + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
