package com.milelia.murdermystery.view.showalltextview;

import android.graphics.Paint;

public class TextWidthUtil {

    /**
     * Throws on a null string; an empty string gives 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int i = 0;
        int j = 0;
        float[] widths = new float[str.length()];
        paint.getTextWidths(str, widths);
        for (i = 0; i < widths.length; i++) {
            // The running sum is truncated on every step: widths 3.6 and 3.6 give 6, not 7.
            j = (int) (j + widths[i]);
        }
        return j;
    }

}
