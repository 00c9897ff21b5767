package com.syritec.voice.model;

public class VoiceBannerItemModel {
    public int bannerId;//	banner id
    /**
     * The meaning depends on bannerType: 1 is an H5 page, 2 is an image.
     */
    public String bannerUrl;//	banner链接,根据跳转类型,链接地址需不同,1-h5跳转H5地址,2-远端图片地址
    public int bannerType;//	banner跳转类型,1-h5,2-图片
    public String bannerRedirect;//	跳转地址
}
