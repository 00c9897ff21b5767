/*
 * Draws five square stars, greyed underneath and filled from the left up to the rating, so 3.5
 * shows three full stars and half of the fourth. setRating clamps its value to 0..5 and rounds it
 * to half stars. Touch input sets only whole stars from 1 to 5 and reports each change to the
 * listener. Measuring asks for 24dp per star plus padding, and drawing fits the stars into
 * whatever size the layout gives.
 */
package com.milelia.murdermystery.module.room.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A row of five stars showing a rating in half stars (for example 3.5). While the bar is
 * clickable, touching it sets the rating to the touched star, whole stars only, and tells the
 * listener.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = Color.rgb(0xF5, 0xB7, 0x01);
    private static final int EMPTY_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable by default, so touches rate. A caller that sets it unclickable makes
        // onTouchEvent return false, and the bar becomes display-only.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * Kept between 0 and 5 and rounded to half stars.
     */
    public void setRating(float rating) {
        float bounded = Math.max(0f, Math.min(NUM_STARS, rating));
        // Example: 3.3 becomes 6.6, which rounds to 7 and gives 3.5. A value of 7 is clamped to 5,
        // and -1 is clamped to 0.
        this.rating = Math.round(bounded * 2f) / 2f;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public int getNumStars() {
        return NUM_STARS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 a star is 48px, so the wanted width is 240px plus horizontal padding.
        // resolveSize still yields to an exact or at-most spec from the parent.
        int starSize = (int) (24 * density);
        int width = resolveSize(starSize * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = starWidth();
            // Before layout the width is 0, so the touch is consumed without changing the rating.
            if (starWidth <= 0) {
                return true;
            }
            // Example: with 48px stars, a touch 100px past the left padding gives 100/48 ≈ 2.08,
            // which rounds up to star 3. Touches left of the first star give 0 or less and are
            // raised to 1, so touch can never clear the rating to 0.
            int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / starWidth);
            float newRating = Math.max(1, Math.min(NUM_STARS, star));
            // Dragging within one star reports only once, because the listener fires only when the
            // whole-star value changes.
            if (newRating != rating) {
                rating = newRating;
                invalidate();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(this, rating);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // Raised on release so click listeners and accessibility see the touch as a click.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = starWidth();
        // The smaller of the slot width and the content height keeps each star square and inside
        // the view, centred vertically (top) and within its slot (left).
        float size = Math.min(starWidth, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * starWidth + (starWidth - size) / 2f;
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // The part of this star that is covered: with rating 3.5, star 3 gets 0.5 and star 4
            // gets -0.5, which clamps to 0 and is skipped.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                // The clip covers only the left fraction of the star, and save/restore keeps it
                // from cutting the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Rebuilds the shared path as ten points 36° apart, alternating the outer radius with an inner
     * radius 0.4 of it. It starts at -90° so the first tip points straight up.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
