/*
 * Static helpers that read the display metrics of the given context: the screen width and height
 * in pixels, and a dp-to-pixel conversion that rounds to the nearest pixel, e.g. 10 dp at density
 * 1.5 gives 15.
 */
package com.milelia.murdermystery.view.convenientbanner.utils;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
