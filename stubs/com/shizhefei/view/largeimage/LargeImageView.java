// Stand-in for the LargeImageView library (not served): shows a large image fitted to the view's width, zoomed and dragged, decoded once at a bounded size.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * At scale 1 the image fills the view's width; scaling multiplies that. Dragging scrolls through
 * overScrollBy, so subclasses see every scroll in onOverScrolled. A double tap goes to the
 * listener; when it does not take it, the view zooms between its minimum and maximum scale.
 */
public class LargeImageView extends View {

    public interface OnDoubleClickListener {
        boolean onDoubleClick(LargeImageView view, MotionEvent event);
    }

    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    /**
     * Longest side of the decoded bitmap; larger images are sampled down.
     */
    private static final int MAX_DECODE_SIZE = 4096;
    private static final float DEFAULT_MAX_SCALE = 4f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private OnDoubleClickListener onDoubleClickListener;
    private CriticalScaleValueHook criticalScaleValueHook;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                overScrollBy((int) distanceX, (int) distanceY, getScrollX(), getScrollY(),
                        scrollRangeX(), scrollRangeY(), 0, 0, true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e)) {
                    return true;
                }
                float min = minScale();
                float target = scale > min ? min : maxScale();
                smoothScale(target, (int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.criticalScaleValueHook = hook;
    }

    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
    }

    /**
     * Reads the image's size and decodes it, sampled down to at most MAX_DECODE_SIZE a side.
     */
    public void setImage(BitmapDecoderFactory factory) {
        try {
            int[] info = factory.getImageInfo();
            imageWidth = info[0];
            imageHeight = info[1];
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
            }
            int sample = 1;
            while (Math.max(imageWidth, imageHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            BitmapRegionDecoder decoder = factory.made();
            bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
            decoder.recycle();
            scale = Math.max(minScale(), Math.min(scale, maxScale()));
            scrollTo(0, 0);
            invalidate();
            if (onImageLoadListener != null) {
                onImageLoadListener.onBlockImageLoadFinished();
            }
        } catch (Exception e) {
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadFail(e);
            }
        }
    }

    public float getScale() {
        return scale;
    }

    /**
     * Scales about the point (centerX, centerY) of the view, keeping that point of the image where
     * it is; the scale is kept within the minimum and maximum.
     */
    public void smoothScale(float newScale, int centerX, int centerY) {
        float bounded = Math.max(minScale(), Math.min(newScale, maxScale()));
        float ratio = bounded / scale;
        float focusX = getScrollX() + centerX;
        float focusY = getScrollY() + centerY;
        scale = bounded;
        int x = clamp((int) (focusX * ratio - centerX), scrollRangeX());
        int y = clamp((int) (focusY * ratio - centerY), scrollRangeY());
        scrollTo(x, y);
        invalidate();
    }

    private float minScale() {
        return criticalScaleValueHook != null ? criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, 1f) : 1f;
    }

    private float maxScale() {
        return criticalScaleValueHook != null ? criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, DEFAULT_MAX_SCALE) : DEFAULT_MAX_SCALE;
    }

    private float displayScale() {
        if (imageWidth <= 0 || getWidth() <= 0) {
            return scale;
        }
        return getWidth() / (float) imageWidth * scale;
    }

    private int contentWidth() {
        return (int) (imageWidth * displayScale());
    }

    private int contentHeight() {
        return (int) (imageHeight * displayScale());
    }

    private int scrollRangeX() {
        return Math.max(0, contentWidth() - getWidth());
    }

    private int scrollRangeY() {
        return Math.max(0, contentHeight() - getHeight());
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        scrollTo(scrollX, scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageWidth <= 0) {
            return;
        }
        float bitmapScale = contentWidth() / (float) bitmap.getWidth();
        matrix.setScale(bitmapScale, bitmapScale);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
