/*
 * Frame layout that clips itself and its children to a rectangle with rounded top-left and
 * top-right corners and square bottom corners. The radii come from XML attributes or from
 * setRadius. onMeasure rebuilds the clip path at the measured size, and draw clips the canvas to
 * that path before drawing. draw therefore relies on a measure pass having run first.
 */
package com.syritec.general.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syritec.general.R;

public class RoundRectFrameLayout extends FrameLayout {
    private float leftRadius;
    private float rightRadius;


    private Path clipPath;
    private RectF bounds;
    private float[] radii;

    public RoundRectFrameLayout(Context context) {
        this(context, null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // will call back onDraw()
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
        if (ta.hasValue(R.styleable.RoundRectFrameLayout_left_radius))
            leftRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_left_radius, 0);

        if (ta.hasValue(R.styleable.RoundRectFrameLayout_right_radius))
            rightRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_right_radius, 0);

        // radius is read last, so when it is given it overrides both left_radius and right_radius.
        if (ta.hasValue(R.styleable.RoundRectFrameLayout_radius))
            leftRadius = rightRadius = ta.getDimension(R.styleable.RoundRectFrameLayout_radius, 0);


        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (clipPath == null) clipPath = new Path();

        if (bounds == null)
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        else bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // Path corner radii come in x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only indexes 0 to 3 ever change, so the bottom corners stay square.
        if (radii == null) radii = new float[]{
                leftRadius, leftRadius,
                rightRadius, rightRadius,
                0, 0,
                0, 0,
        };
        else {
            radii[0] = radii[1] = leftRadius;
            radii[2] = radii[3] = rightRadius;
        }

        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    public void setRadius(int radius) {
        leftRadius = rightRadius = radius;
        // requestLayout leads to a new onMeasure, which is where the clip path picks up the new
        // radii.
        requestLayout();
    }
}
