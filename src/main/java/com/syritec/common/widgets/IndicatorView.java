/*
 * Holds a page count and a selected index and draws them as a centred row in onDraw. Every setter
 * stores its value and invalidates, and the fluent setters return this for chaining. Dot size
 * comes from radiusPx when it is positive, otherwise from the height times the ratio. Spacing
 * comes from spacingPx when it is non-negative, otherwise it equals one diameter.
 */
package com.syritec.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, the selected one highlighted; the ratio scales the dot size to the height
 * unless a radius is set. Style 0 draws circles, any other rounded bars twice as wide.
 */
public class IndicatorView extends View {
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private float ratio = 0.5f;
    private float radiusPx;
    /**
     * -1 means unset, so an explicit spacing of 0 is honoured.
     */
    private float spacingPx = -1;
    private int style;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normal.setColor(0x66FFFFFF);
        selected.setColor(0xFFFFFFFF);
    }

    public void setIndicatorCount(int count) {
        this.count = Math.max(0, count);
        // Keeps the selection in range when pages shrink: going from 5 pages to 3 with current 4
        // resets it to 0.
        if (current >= this.count) {
            current = 0;
        }
        invalidate();
    }

    public void setPageCount(int count) {
        setIndicatorCount(count);
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorRadius(float radiusDp) {
        // Converted from dp to px when set: 4 dp at density 2.0 gives 8 px.
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacingDp) {
        spacingPx = spacingDp * getResources().getDisplayMetrics().density;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    public IndicatorView setNormalColor(int color) {
        normal.setColor(color);
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        // Another name for the unselected dot colour.
        return setNormalColor(color);
    }

    public IndicatorView setIndicatorSelectedColor(int color) {
        selected.setColor(color);
        invalidate();
        return this;
    }

    public void onPageSelected(int position) {
        // An index outside 0 to count-1 leaves every dot in the normal colour.
        current = position;
        invalidate();
    }

    public int getSelected() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page draws nothing.
        if (count <= 1) {
            return;
        }
        // Height 20 and ratio 0.5 give radius 5.
        float radius = radiusPx > 0 ? radiusPx : getHeight() * ratio / 2;
        float gap = spacingPx >= 0 ? spacingPx : radius * 2;
        float dot = style == 0 ? radius * 2 : radius * 4;
        // Style 0, 4 dots, radius 5 and the default gap of 10 give 4*10 + 3*10 = 70; in a width of
        // 100 the row starts at x 15.
        float total = count * dot + (count - 1) * gap;
        float x = (getWidth() - total) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            Paint paint = i == current ? selected : normal;
            if (style == 0) {
                canvas.drawCircle(x + radius, y, radius, paint);
            } else {
                // Bars are 4r wide and 2r tall with corner radius r, which gives rounded pill
                // ends.
                canvas.drawRoundRect(x, y - radius, x + dot, y + radius, radius, radius, paint);
            }
            x += dot + gap;
        }
    }
}
