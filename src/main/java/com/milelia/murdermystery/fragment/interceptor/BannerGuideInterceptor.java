/*
 * One step of an interceptor chain. It picks the banners whose popup is 1 and shows them in a
 * dialog at most once per calendar day. Then it passes the input on to the handler, either at once
 * or when the dialog is dismissed. The shown day is kept as "yyyy-MM-dd" under
 * KEY_DAILY_SHOW_ACTIVITIES.
 */
package com.milelia.murdermystery.fragment.interceptor;

import androidx.fragment.app.FragmentManager;

import com.milelia.murdermystery.dialog.BannerListDialog;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.utils.intercept.Handler2;
import com.milelia.murdermystery.utils.intercept.Interceptor2;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the banners marked as popups (popup 1) once a day, in a banner dialog; the home list's own
 * banners stand in when the full list is empty. The next step runs once it is closed.
 */
public class BannerGuideInterceptor extends Interceptor2<Object> {

    private final FragmentManager fragmentManager;
    private final List<BannerListModel.DataBean.ListBean> allBanners;
    private final List<BannerListModel.DataBean.ListBean> bannerItems;

    public BannerGuideInterceptor(FragmentManager fragmentManager, ArrayList<BannerListModel.DataBean.ListBean> allBanners,
                                  ArrayList<BannerListModel.DataBean.ListBean> bannerItems) {
        this.fragmentManager = fragmentManager;
        this.allBanners = allBanners;
        this.bannerItems = bannerItems;
    }

    @Override
    public void intercept(Object t, Handler2<Object> handler) {
        // A null or empty allBanners falls back to bannerItems; if both are null there are no
        // popups.
        List<BannerListModel.DataBean.ListBean> source = allBanners != null && !allBanners.isEmpty() ? allBanners : bannerItems;
        List<BannerListModel.DataBean.ListBean> popups = new ArrayList<>();
        if (source != null) {
            for (BannerListModel.DataBean.ListBean banner : source) {
                if (banner.popup == 1) {
                    popups.add(banner);
                }
            }
        }
        // Locale.US keeps the digits ASCII on every device, so the string compares equal to the
        // stored one.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        AppConfigPreferences prefs = AppConfigPreferences.getInstance();
        // A saved fragment state also skips the dialog, since showing a dialog fragment then is
        // refused. In that case the day is not marked, so the popups can still show later that
        // day.
        if (popups.isEmpty() || today.equals(prefs.getString(AppConfigPreferences.KEY_DAILY_SHOW_ACTIVITIES, ""))
                || fragmentManager.isStateSaved()) {
            handler.handle(t);
            return;
        }
        // The day is marked before showing, so a dialog closed at once still counts for today.
        prefs.setString(AppConfigPreferences.KEY_DAILY_SHOW_ACTIVITIES, today);
        BannerListDialog dialog = new BannerListDialog();
        dialog.getDataList().addAll(popups);
        // The chain waits here until the dialog is dismissed.
        dialog.setOnDismissListener(d -> handler.handle(t));
        dialog.show(fragmentManager);
    }
}
