/*
 * Holds the caller's Context and passes it to an ImageCameraWrapper, which builds the camera
 * request.
 */
package com.norvedor.album.api;

import android.content.Context;

/**
 * Album.camera(...): the system camera.
 */
public class AlbumCamera {
    private final Context context;

    public AlbumCamera(Context context) {
        this.context = context;
    }

    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(context);
    }
}
