/*
 * Holds static startup state for the main screen. Tab titles and icons load from resources when
 * the class is first used. showStartupDialogs does nothing when PlatformApiFactory already holds
 * an activity; otherwise it initializes the platform API with the main activity and may then open
 * its login page.
 */
package com.milelia.murdermystery.activity;

import android.content.res.TypedArray;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.milelia.murdermystery.R;

import app.pay.core.PlatformApiFactory;

public class MainStartupHelper {
    /**
     * Both arrays are read during class initialization through the app context, so Utils must
     * already be initialized before this class is first touched.
     */
    public static String[] mainTabTitles = StringUtils.getStringArray(R.array.main_jp);
    public static TypedArray mainTabIcons = Utils.getApp().getResources().obtainTypedArray(R.array.main_icon_jp);

    /** 是否启用该功能 */
    public static boolean isFeatureEnabled() {
        return true;
    }

    public static void onMainActivityCreated(MainActivity activity) {

    }

    /**
     * 启动弹窗
     */
    public static void showStartupDialogs(MainActivity activity) {
        // 防止重复初始化
        if (PlatformApiFactory.getInstance().getActivity() != null) {
            return;
        }
        // init runs before isLoggedIn so the instance has an activity. That same activity makes
        // any later call return at the guard above.
        PlatformApiFactory.getInstance().init(activity);
        if (PlatformApiFactory.getInstance().isLoggedIn(activity)) {
            PlatformApiFactory.getInstance().openLoginPage(activity);
        }
    }

    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int NO_TAB = -1;
    public static final int TAB_4 = 4;
}
