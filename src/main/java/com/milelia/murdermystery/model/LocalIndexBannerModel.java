/*
 * Pairs a list of banner beans with a location code of TOP or BOTTOM.
 */
package com.milelia.murdermystery.model;

import androidx.annotation.IntDef;

import com.milelia.murdermystery.module.multiroom.model.BannerListModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class LocalIndexBannerModel {

    /**
     * LocationType has source retention only, so lint can check ints passed as locations but
     * nothing remains at runtime. The constructor does not use it, so any int is accepted.
     */
    @IntDef({TOP, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationType{}

    public static final int TOP = 0;
    public static final int BOTTOM = 1;

    public int location;
    public List<BannerListModel.DataBean.ListBean> banners;

    public LocalIndexBannerModel(int location, List<BannerListModel.DataBean.ListBean> banners) {
        this.location = location;
        this.banners = banners;
    }
}
