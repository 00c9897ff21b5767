/*
 * Reads display sizes in pixels. Width and height come from the context's display metrics, and the
 * status-bar height comes from the platform's status_bar_height dimension.
 */
package com.syritec.general.utils;

import android.content.Context;
import android.content.res.Resources;

/** Screen and status-bar sizes in px. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // A zero identifier means the platform has no such dimension, so 0 is returned.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
