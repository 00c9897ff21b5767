// Stand-in for the NewbieGuide library (not served): a tip layout shown beside a highlighted view.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * The tip goes below the highlight, or above it when offsetY is negative, moved by the offsets
 * (pixels) and kept padding (dp) away from it. Horizontally it is centred on the highlight, or
 * aligned to its right edge when the gravity is Gravity.RIGHT.
 */
public class RelativeGuide {

    final int layout;
    final int gravity;
    final int padding;
    final int offsetX;
    final int offsetY;

    public RelativeGuide(int layout, int gravity, int padding, int offsetX, int offsetY) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public int getLayout() {
        return layout;
    }

    /**
     * Where the tip of the given size goes for a highlight at rect, in the guide's coordinates.
     */
    public int[] position(RectF rect, int tipWidth, int tipHeight, float density) {
        int gap = (int) (padding * density);
        int x;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x = (int) rect.right - tipWidth;
        } else {
            x = (int) rect.centerX() - tipWidth / 2;
        }
        int y = offsetY < 0 ? (int) rect.top - tipHeight - gap : (int) rect.bottom + gap;
        return new int[]{x + offsetX, y + offsetY};
    }

    /**
     * Called by the guide once the tip is in place.
     */
    public final void dispatchLayoutInflated(View view, Controller controller, RectF rectF) {
        onLayoutInflated(view, controller, rectF);
    }

    /**
     * Called once the tip has been inflated and laid out, to adjust or animate it.
     */
    protected void onLayoutInflated(View view, Controller controller, RectF rectF) {
    }
}
