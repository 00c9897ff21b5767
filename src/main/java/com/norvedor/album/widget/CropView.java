/*
 * Shows a bitmap under a fixed crop box and lets the user move it. The box is the largest
 * rectangle of ratioWidth:ratioHeight that fits inside a 16dp margin, centered in the view. matrix
 * maps bitmap pixels to view coordinates. fit() rebuilds the box and resets matrix so the picture
 * just covers the box, centered; it runs on a new bitmap, a new ratio or a size change. Pinch
 * scales between minScale and MAX_ZOOM times that, and drag translates. After each gesture,
 * keepFrameCovered() shifts the picture back so the box shows no gap. crop() inverts matrix to
 * find the box in bitmap pixels.
 */
package com.norvedor.album.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a picture under a fixed crop box of the given ratio; drag and pinch move the picture,
 * which always covers the box. crop() cuts what lies in the box.
 */
public class CropView extends View {
    /**
     * This limit is relative to minScale, not to the bitmap's pixel size.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * Only scale and translate are ever applied, so MSCALE_X alone gives the current scale.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private int ratioWidth = 1;
    private int ratioHeight = 1;
    /**
     * The smallest scale at which the bitmap covers the box; fit() sets it.
     */
    private float minScale = 1f;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // The requested scale is clamped as an absolute value, then turned into a relative
                // factor. With minScale 0.5, a current scale of 1.8 and a gesture factor of 1.5,
                // 2.7 is clamped to 2.0, so the matrix scales by 2.0/1.8.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes GestureDetector go on to report scrolls.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // onScroll's distances run opposite to the finger's motion, so they are negated to
                // move the picture with the finger.
                matrix.postTranslate(-dx, -dy);
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    /** The box's width to height, e.g. 680 and 800 (any positive numbers). */
    public void setFocusRatio(int width, int height) {
        // Non-positive values keep the previous ratio, but fit() still runs.
        if (width > 0 && height > 0) {
            ratioWidth = width;
            ratioHeight = height;
        }
        fit();
    }

    public RectF getFrame() {
        return new RectF(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        float margin = 16 * getResources().getDisplayMetrics().density;
        float availableWidth = getWidth() - 2 * margin;
        float availableHeight = getHeight() - 2 * margin;
        // Before layout the size is 0, so nothing is set; onSizeChanged runs fit() again once the
        // view has a size.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        float frameWidth = availableWidth;
        // Start full width, then shrink if too tall. With 1000x1000 available and ratio 680:800,
        // the height would be 1176, so it becomes 1000 and the width 850.
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * ratioWidth / ratioHeight;
        }
        float left = (getWidth() - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        matrix.reset();
        if (bitmap != null) {
            // Taking the larger ratio makes both sides cover the box. A 2000x1000 bitmap in an
            // 850x1000 box gets max(0.425, 1.0) = 1.0 and overflows only in width.
            minScale = Math.max(frameWidth / bitmap.getWidth(), frameHeight / bitmap.getHeight());
            matrix.postScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                    frame.centerY() - bitmap.getHeight() * minScale / 2);
        }
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The scale never drops below minScale, so the picture is never smaller than the box. At most
     * one edge per axis can show a gap, and closing it cannot open the opposite side.
     */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors, so a pinch and a drag can act on the same move.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        // Four strips shade everything outside the box without overlapping, so the shade is drawn
        // once everywhere.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the picture inside the box, scaled to outWidth x outHeight; null before layout. */
    public Bitmap crop(int outWidth, int outHeight) {
        // The frame is empty until fit() has run with a laid-out size.
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // Rounding can push an edge just past the bitmap, so each side is clamped to the bitmap
        // bounds.
        Rect src = new Rect(Math.max(0, Math.round(source.left)), Math.max(0, Math.round(source.top)),
                Math.min(bitmap.getWidth(), Math.round(source.right)), Math.min(bitmap.getHeight(), Math.round(source.bottom)));
        // With 680x800 requested, any box area is scaled to exactly 680x800 pixels.
        int width = outWidth > 0 ? outWidth : src.width();
        int height = outHeight > 0 ? outHeight : src.height();
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, width, height), bitmapPaint);
        return out;
    }
}
