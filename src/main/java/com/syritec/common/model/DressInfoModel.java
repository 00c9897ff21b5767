package com.syritec.common.model;

import java.util.List;

/**
 * Plain holder with public fields and no checks; codes such as type and getType are the raw ints
 * received.
 */
public class DressInfoModel {

    public int id;
    public String url;
    public String desc;
    public String circleUrl;
    public boolean wear;
    public boolean having;
    public int type;// 1.购买挂件 2.双倍礼物值 3.双倍经验 7：背景 8：页面边框
    public String name;
    public int price;
    public int validTime;
    public List<DressPriceModel> sku;
    public int getType;// 1.金币 2.钻石 3.vip
    public String redirect;// 链接
    public int activityType;// 0：没有活动，1：手动活动，2：有链接的活动
    public int resLength;// 限量长度
}
