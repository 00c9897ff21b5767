/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view, rebuilt from
 * the current size on every draw. setRadius stores per-corner radii and triggers a redraw. The
 * radii start at zero, so until setRadius is called the image is drawn with square corners.
 */
package com.syritec.general.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView clipped to a rectangle with its own radius at each corner (px). */
public class CustomRoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Holds eight values, an x and a y radius for each corner, clockwise from top-left, which is
     * the order Path.addRoundRect expects; each corner uses one value for both axes.
     */
    private float[] radii = new float[8];

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore limit the clip to this view's own content, so nothing drawn afterwards
        // on the canvas is clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
