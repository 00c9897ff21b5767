package com.milelia.murdermystery.showpicture.photoview;

import android.view.View;

/**
 * A tap on the view outside the picture; x and y are in view pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
