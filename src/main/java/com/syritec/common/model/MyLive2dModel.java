/*
 * Data holder that pairs the user's current DressesBean with backgrounds, a record count, an
 * expiry flag and an activity link.
 */
package com.syritec.common.model;

/**
 * 我的形象更新
 */
public class MyLive2dModel {

    //用户当前形象
    public PersonalDressModel.DataBean.DressesBean userLive2d;
    public String background;
    public String homepageBackground;
    public int recordCount;//史记数量
    public boolean expired;
    /**
     * 形象上方活动入口链接
     */
    public String activityUrl;
}
