package com.milelia.murdermystery.model;

import com.milelia.murdermystery.module.multiroom.model.BannerListModel;

import java.io.Serializable;

/**
 * A splash advert: its picture, the time span it may show in ("yyyy-MM-dd HH:mm:ss") and, like a
 * banner, what a tap opens.
 */
public class AdvertiseBean implements Serializable {
    private int bannerId;
    private int bannerType;
    private String redirect;
    private String frontPageUrl;
    private String startAt;
    private String endAt;

    public int getBannerId() { return bannerId; }
    public void setBannerId(int bannerId) { this.bannerId = bannerId; }
    public int getBannerType() { return bannerType; }
    public void setBannerType(int bannerType) { this.bannerType = bannerType; }
    public String getRedirect() { return redirect; }
    public void setRedirect(String redirect) { this.redirect = redirect; }
    public String getFrontPageUrl() { return frontPageUrl; }
    public void setFrontPageUrl(String frontPageUrl) { this.frontPageUrl = frontPageUrl; }
    public String getStartAt() { return startAt; }
    public void setStartAt(String startAt) { this.startAt = startAt; }
    public String getEndAt() { return endAt; }
    public void setEndAt(String endAt) { this.endAt = endAt; }

    /** The banner a tap on this advert stands for. */
    public BannerListModel.DataBean.ListBean castToListBean() {
        BannerListModel.DataBean.ListBean bean = new BannerListModel.DataBean.ListBean();
        bean.bannerId = bannerId;
        bean.bannerType = bannerType;
        bean.redirect = redirect;
        bean.bannerUrl = frontPageUrl;
        return bean;
    }
}
