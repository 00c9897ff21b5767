// Stand-in for LargeImageView (not served): shows a big image fitted to the view's width, scaled
// between the hook's bounds by pinch (x = smoothScale), scrolled by drag through overScrollBy.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.shizhefei.view.largeimage.a.g_2;
import com.shizhefei.view.largeimage.g.a;

public class LargeImageView extends View {
    /** CriticalScaleValueHook under its obfuscated name: a = min scale, b = max scale. */
    public interface d {
        float a(LargeImageView largeImageView, int width, int height, float defaultCriticalScale);

        float b(LargeImageView largeImageView, int width, int height, float defaultCriticalScale);
    }

    public interface OnDoubleClickListener {
        /** True when handled, so the view does not zoom. */
        boolean onDoubleClick(LargeImageView view, MotionEvent event);
    }

    private static final int MAX_BITMAP_SIDE = 4096;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private d criticalScaleValueHook;
    private g_2 onImageLoadListener;
    private OnDoubleClickListener onDoubleClickListener;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                x(scale * detector.getScaleFactor(), (int) detector.getFocusX(), (int) detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                overScrollBy((int) dx, (int) dy, getScrollX(), getScrollY(), rangeX(), rangeY(), 0, 0, false);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e)) {
                    return true;
                }
                x(scale < maxScale() ? maxScale() : minScale(), (int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(d hook) {
        criticalScaleValueHook = hook;
    }

    public void setOnImageLoadListener(g_2 listener) {
        onImageLoadListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** Loads the image off the main thread, sampled down to at most 4096 px a side. */
    public void setImage(a factory) {
        new Thread(() -> {
            try {
                int[] size = factory.b();
                int sample = 1;
                while (Math.max(size[0], size[1]) / sample > MAX_BITMAP_SIDE) {
                    sample *= 2;
                }
                Bitmap decoded = factory.decode(sample);
                main.post(() -> {
                    bitmap = decoded;
                    imageWidth = size[0];
                    imageHeight = size[1];
                    scale = Math.max(minScale(), Math.min(maxScale(), scale));
                    invalidate();
                    if (onImageLoadListener != null) {
                        onImageLoadListener.b(size[0], size[1]);
                        onImageLoadListener.c();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (onImageLoadListener != null) {
                        onImageLoadListener.a(e);
                    }
                });
            }
        }).start();
    }

    private float minScale() {
        return criticalScaleValueHook == null ? 1f : criticalScaleValueHook.a(this, imageWidth, imageHeight, 1f);
    }

    private float maxScale() {
        return criticalScaleValueHook == null ? 4f : criticalScaleValueHook.b(this, imageWidth, imageHeight, 4f);
    }

    /** Pixels of the view per pixel of the image at scale 1: the image fits the view's width. */
    private float fitScale() {
        return imageWidth == 0 || getWidth() == 0 ? 1f : getWidth() / (float) imageWidth;
    }

    private int contentWidth() {
        return (int) (imageWidth * fitScale() * scale);
    }

    private int contentHeight() {
        return (int) (imageHeight * fitScale() * scale);
    }

    private int rangeX() {
        return Math.max(0, contentWidth() - getWidth());
    }

    private int rangeY() {
        return Math.max(0, contentHeight() - getHeight());
    }

    /** smoothScale: to newScale (within the hook's bounds), keeping the point (centerX, centerY). */
    public void x(float newScale, int centerX, int centerY) {
        float target = Math.max(minScale(), Math.min(maxScale(), newScale));
        float ratio = target / scale;
        int nextX = (int) ((getScrollX() + centerX) * ratio - centerX);
        int nextY = (int) ((getScrollY() + centerY) * ratio - centerY);
        scale = target;
        scrollTo(Math.max(0, Math.min(rangeX(), nextX)), Math.max(0, Math.min(rangeY(), nextY)));
        invalidate();
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        scrollTo(scrollX, scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, contentWidth(), contentHeight()), paint);
        }
    }
}
