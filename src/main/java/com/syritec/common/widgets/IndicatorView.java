package com.syritec.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots, the selected one highlighted; the ratio scales the dot size to the height. */
public class IndicatorView extends View {
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private float ratio = 0.5f;
    /** Dot radius and gap in dp; 0 takes them from the height and ratio. */
    private int radiusDp;
    private int spacingDp;
    /** 0 draws the selected dot filled, 1 draws it as a ring. */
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

    public IndicatorView setIndicatorRadius(int radiusDp) {
        this.radiusDp = radiusDp;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSpacing(int spacingDp) {
        this.spacingDp = spacingDp;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        selected.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
        return this;
    }

    /** The colour of the dots that are not selected. */
    public IndicatorView setIndicatorColor(int color) {
        normal.setColor(color);
        invalidate();
        return this;
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public int getSelected() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = radiusDp > 0 ? radiusDp * density * ratio : getHeight() * ratio / 2;
        float gap = spacingDp > 0 ? spacingDp * density : radius * 2;
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, getHeight() / 2f, radius, i == current ? selected : normal);
            x += radius * 2 + gap;
        }
    }
}
