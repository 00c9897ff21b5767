/*
 * Small-style rating bar fixed at five stars in half-star steps, with a setter that keeps the
 * rating within range.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star rating bar in half-star steps; an indicator only shows the rating.
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(0.5f);
    }

    public void setStarRating(float rating) {
        // Clamps the rating to the range from 0 to the star count; for example, 7 becomes 5 and -1
        // becomes 0.
        setRating(Math.max(0f, Math.min(rating, getNumStars())));
    }
}
