package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.module.room.view.ratingbar.BaseRatingBar;

/**
 * The star row of a game result comment; the same stars as BaseRatingBar.
 */
public class StarView extends BaseRatingBar {

    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
