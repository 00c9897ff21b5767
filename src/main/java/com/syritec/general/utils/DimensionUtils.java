/*
 * Multiplies dp by the system display density, and the int variants round to the nearest pixel.
 * For example, 1.5 dp at density 2.75 gives 4.125, which rounds to 4.
 */
package com.syritec.general.utils;

import android.content.res.Resources;

/** dp to px with the display's density. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int dpToPxInt(int dp) {
        return dpToPxInt((float) dp);
    }

    public static float dpToPx(int dp) {
        return dpToPx((float) dp);
    }
}
