// Stand-in (NewbieGuide is not served): its ScreenUtils.
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
