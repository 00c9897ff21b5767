/*
 * Public request fields with no set defaults, so each starts at Java's zero value or null.
 */
package com.milelia.murdermystery.model.req;

public class ReqLive2dVideoModel {

    public String videoUrl;// 视频地址

    public int dressId;//皮肤Id

    public String customParameter;

    public String data;

    public int duration;//持续时间
}
