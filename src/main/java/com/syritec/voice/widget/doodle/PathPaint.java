/*
 * Keeps one stroke's color, width and points, and on draw scales each point by the canvas size and
 * joins the points in order into one Path, drawn with a Paint the caller passes in.
 */
package com.syritec.voice.widget.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A free-hand stroke: its points are kept as fractions of the board, so it draws at any size.
 */
public class PathPaint {
    /**
     * Each entry is {x, y}. getPoints returns this same list, so callers see points added later.
     */
    private final List<float[]> points = new ArrayList<>();
    private int color;
    private float size;

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void addPoint(float x, float y) {
        points.add(new float[]{x, y});
    }

    public List<float[]> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void draw(Canvas canvas, int width, int height, Paint paint) {
        if (points.isEmpty()) {
            return;
        }
        // The Paint is supplied by the caller and can serve other strokes, so color and width are
        // set again on every draw.
        paint.setColor(color);
        paint.setStrokeWidth(size);
        Path path = new Path();
        float[] first = points.get(0);
        // Fractions become pixels here. For example, x 0.5 on a 400px-wide canvas lands at 200px.
        path.moveTo(first[0] * width, first[1] * height);
        if (points.size() == 1) {
            // a tap leaves a dot
            path.lineTo(first[0] * width + 0.1f, first[1] * height);
        }
        for (int i = 1; i < points.size(); i++) {
            float[] p = points.get(i);
            path.lineTo(p[0] * width, p[1] * height);
        }
        canvas.drawPath(path, paint);
    }
}
