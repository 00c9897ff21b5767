package com.milelia.murdermystery.view.showalltextview;

import android.graphics.Paint;

public class TextWidthUtil {

    /**
     * Throws on a null string; an empty string gives 0.
     */
    public static int measureTextWidth(Paint paint, String text) {
        int i = 0;
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        float sum = 0;
        for (i = 0; i < widths.length; i++) {
            // The running sum is kept as a float and truncated once: widths 3.6 and 3.6 give 7.
            sum += widths[i];
        }
        return (int) sum;
    }

}
