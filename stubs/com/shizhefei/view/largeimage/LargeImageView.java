// Stand-in for LargeImageView (not served): shows a big image fitted to the view's width, scaled
// between the hook's bounds by pinch (smoothScale), scrolled by drag through overScrollBy.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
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

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * The stub decodes the whole image once, downsampled, and stretches that one bitmap to the current
 * scale. The library instead decodes tiles of the image at the detail the current scale needs, so
 * zooming in here gives no sharper pixels than the first decode.
 */
public class LargeImageView extends View {
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int width, int height, float defaultCriticalScale);

        float getMaxScale(LargeImageView largeImageView, int width, int height, float defaultCriticalScale);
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
    private CriticalScaleValueHook criticalScaleValueHook;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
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
                smoothScale(scale * detector.getScaleFactor(), (int) detector.getFocusX(), (int) detector.getFocusY());
                return true;
            }
        });
        // The stub's gesture listener has no onFling, so a drag stops where the finger lifts,
        // unlike the library's view, which keeps scrolling after a fling.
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
                smoothScale(scale < maxScale() ? maxScale() : minScale(), (int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        criticalScaleValueHook = hook;
    }

    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        onImageLoadListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** Loads the image off the main thread, sampled down to at most 4096 px a side. */
    public void setImage(BitmapDecoderFactory factory) {
        new Thread(() -> {
            try {
                int[] size = factory.getImageInfo();
                if (size[0] <= 0 || size[1] <= 0) {
                    throw new java.io.IOException("Not an image");
                }
                int sample = 1;
                // The sample doubles until the longer side fits. For a 10000 px side, 10000 / 2 =
                // 5000 is still over 4096, but 10000 / 4 = 2500 is not, so the sample is 4.
                while (Math.max(size[0], size[1]) / sample > MAX_BITMAP_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                BitmapRegionDecoder decoder = factory.made();
                Bitmap decoded = decoder.decodeRegion(new Rect(0, 0, size[0], size[1]), options);
                decoder.recycle();
                if (decoded == null) {
                    throw new java.io.IOException("Not an image");
                }
                main.post(() -> {
                    bitmap = decoded;
                    imageWidth = size[0];
                    imageHeight = size[1];
                    scale = Math.max(minScale(), Math.min(maxScale(), scale));
                    invalidate();
                    if (onImageLoadListener != null) {
                        onImageLoadListener.onLoadImageSize(size[0], size[1]);
                        onImageLoadListener.onBlockImageLoadFinished();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (onImageLoadListener != null) {
                        onImageLoadListener.onLoadFail(e);
                    }
                });
            }
        }).start();
    }

    private float minScale() {
        return criticalScaleValueHook == null ? 1f : criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, 1f);
    }

    private float maxScale() {
        return criticalScaleValueHook == null ? 4f : criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, 4f);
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

    /** To newScale (within the hook's bounds), keeping the point (centerX, centerY). */
    public void smoothScale(float newScale, int centerX, int centerY) {
        // The stub jumps to the target scale in one step, unlike the library's smoothScale, which
        // animates toward it.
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
