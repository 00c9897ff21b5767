/*
 * Keeps the caller's Context so that each singleChoice() call builds a new single-picture wrapper
 * from it.
 */
package com.norvedor.album.api;

import android.content.Context;

/**
 * Album.image(...): pictures only.
 */
public class ImageChoice {
    private final Context context;

    public ImageChoice(Context context) {
        this.context = context;
    }

    public ImageSingleWrapper singleChoice() {
        return new ImageSingleWrapper(context);
    }
}
