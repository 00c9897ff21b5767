// Stand-in (NewbieGuide is not served): RelativeGuide under the obfuscated name: a layout shown
// next to a highlight, below it when the highlight is in the upper half, else above it.
package com.app.hubert.guide.e;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.c.b;

public class f_2 {
    public final int layoutRes;
    public final int paddingHorizontalDp;
    public final int gapDp;
    public final int offsetX;
    public final int offsetY;

    /**
     * @param paddingHorizontalDp kept between the guide and the screen's sides
     * @param gapDp               between the guide and the highlight
     * @param offsetX             added to the guide's position, in px
     * @param offsetY             added to the guide's position, in px
     */
    public f_2(int layoutRes, int paddingHorizontalDp, int gapDp, int offsetX, int offsetY) {
        this.layoutRes = layoutRes;
        this.paddingHorizontalDp = paddingHorizontalDp;
        this.gapDp = gapDp;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Called once the guide's layout is measured and placed. */
    protected void onLayoutInflated(View view, b controller, RectF rectF) {
    }

    public void inflated(View view, b controller, RectF rectF) {
        onLayoutInflated(view, controller, rectF);
    }
}
