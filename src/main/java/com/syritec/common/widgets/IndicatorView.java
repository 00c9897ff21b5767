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

    public void setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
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
        float radius = getHeight() * ratio / 2;
        float gap = radius * 2;
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2 + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, getHeight() / 2f, radius, i == current ? selected : normal);
            x += radius * 2 + gap;
        }
    }
}
