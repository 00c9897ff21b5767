/*
 * Gives an ImageView pinch zoom, double-tap zoom and panning by changing the view's own scale and
 * translation rather than its image matrix. Touch events go through a ScaleGestureDetector and
 * then a GestureDetector. Both feed setScale, which keeps the scale between 1 and 3 and keeps the
 * translation inside the bounds that scale allows. Single taps are split into taps on the picture
 * and taps beside it, using the picture's bounds from getDisplayRect. The listeners are plain
 * fields, so a null listener means that event is ignored.
 */
package com.milelia.murdermystery.showpicture.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Adds zoom to an ImageView: pinch to zoom (1× to 3×), drag when zoomed, double tap to toggle 2×,
 * and tells taps on the picture from taps beside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * The upper limit setScale clamps to. The lower limit is always 1.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private View.OnLongClickListener longClickListener;
    /**
     * Mirrors the view's scaleX and scaleY, and is written only through setScale.
     */
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Replaces any touch listener the view had. A later call to setOnTouchListener on the view
        // would cut this attacher off.
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed, so a double tap never also
                // counts as a single tap.
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1, and 1 goes to 2. From a pinched 1.4, for
                // example, a double tap returns to 1.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1× a drag leaves the view where it is.
                if (scale <= 1f) {
                    return false;
                }
                // The view scales around its centre, so at scale 2 a view 1000 wide covers 2000
                // and can shift up to 500 either way before an edge shows.
                float maxX = imageView.getWidth() * (scale - 1f) / 2f;
                float maxY = imageView.getHeight() * (scale - 1f) / 2f;
                // distanceX is the previous position minus the current one, so subtracting it
                // makes the picture follow the finger.
                imageView.setTranslationX(clamp(imageView.getTranslationX() - distanceX, -maxX, maxX));
                imageView.setTranslationY(clamp(imageView.getTranslationY() - distanceY, -maxY, maxY));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the current scale. For example, 2.5 × 1.5 gives 3.75,
                // which setScale clamps to 3.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private void setScale(float newScale) {
        scale = clamp(newScale, 1f, MAX_SCALE);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // At exactly 1 the view is recentred. Otherwise the old translation is clamped again,
        // because a lower scale allows less room: going from 3 to 2 on a view 1000 wide cuts the
        // limit from 1000 to 500.
        if (scale == 1f) {
            imageView.setTranslationX(0f);
            imageView.setTranslationY(0f);
        } else {
            float maxX = imageView.getWidth() * (scale - 1f) / 2f;
            float maxY = imageView.getHeight() * (scale - 1f) / 2f;
            imageView.setTranslationX(clamp(imageView.getTranslationX(), -maxX, maxX));
            imageView.setTranslationY(clamp(imageView.getTranslationY(), -maxY, maxY));
        }
    }

    public float getScale() {
        return scale;
    }

    /** The picture's bounds within the view, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic size through the image matrix and then adds padding. The
        // result is in the view's own unscaled coordinates, the same ones the MotionEvent x and y
        // use.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        matrix.mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    private void handleTap(float x, float y) {
        RectF rect = getDisplayRect();
        // A tap on the picture with no photo listener set falls through to the view listener.
        if (rect != null && rect.contains(x, y) && photoTapListener != null) {
            // Converts to a fraction of the picture. With left 100, width 800 and x 300, the x
            // passed is 0.25.
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, with the scale detector first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, this asks the parents, such as a pager, not to take the gesture, so a drag
        // pans instead of changing page. At 1× they may intercept again.
        if (scale > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes the event, so the view's own click and long-click handling never runs.
        // Long presses come only through longClickListener.
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // The type is stored here as well as on the view, so update can apply it again.
        imageView.setScaleType(scaleType);
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /** Back to 1× after the picture changed. */
    public void update() {
        // Resets the scale and translation first, then applies the stored scale type again.
        setScale(1f);
        imageView.setScaleType(scaleType);
    }
}
