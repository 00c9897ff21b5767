/*
 * A text span that draws its text in white over a rounded rectangle filled with a horizontal
 * three-stop gradient, keeping one radius of padding on each side. getSize stores the span width
 * in mSize, and draw reuses it for the rectangle's right edge. So draw relies on getSize having
 * run first for the same text.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mRadius;
    private int mEndColor;
    private int mCenterColor;
    private int mSize;
    private int mStartColor;

    public RadiusBackgroundSpan(int color, int radius) {
        this(color, color, radius);
    }

    public RadiusBackgroundSpan(int startColor, int endColor, int radius) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        // The middle stop is the per-channel ARGB midpoint of the two ends. A single-color span
        // therefore gets the same color at all three stops.
        this.mCenterColor = (Integer) new ArgbEvaluator().evaluate(0.5f, startColor, endColor);
        this.mRadius = radius;
    }

    public RadiusBackgroundSpan(int startColor, int centerColor, int endColor, int radius) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        this.mCenterColor = centerColor;
        this.mRadius = radius;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getColor();
        Rect bounds = new Rect();
        paint.getTextBounds(text.toString(), 0, text.length(), bounds);

        // The gradient runs in canvas coordinates from x=0 to half the width of the whole text's
        // bounds. It is clamped beyond that point, so positions further right use the end color.
        Shader shader = new LinearGradient(0, 0, bounds.width() / 2, 0, new int[]{mStartColor, mCenterColor, mEndColor}, null, Shader.TileMode.CLAMP);//線性漸變
        paint.setShader(shader);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        // Relative to the baseline y, the box is inset 2 px left and right, extends 8 px above the
        // ascent, and ends 2 px above the font bottom.
        RectF oval3 = new RectF(x + 2, y + paint.getFontMetrics().ascent - 8, x + mSize - 2, y + paint.getFontMetrics().bottom - 2);// 设置个新的长方形
        canvas.drawRoundRect(oval3, mRadius, mRadius, paint);
        paint.setColor(0xffffffff);
        // The shader is removed so the text is drawn in plain white rather than with the gradient.
        paint.setShader(null);
        canvas.drawText(text, start, end, x + mRadius, y - 4, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the text width plus one radius of padding per side. For example, 40 px of text
        // with radius 8 gives 56.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }
}
