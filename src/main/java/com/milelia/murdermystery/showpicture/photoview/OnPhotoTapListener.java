package com.milelia.murdermystery.showpicture.photoview;

import android.widget.ImageView;

/**
 * A tap on the picture; x and y are relative to the picture (0 to 1).
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
