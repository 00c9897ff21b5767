/*
 * Holds the caller's Context and passes it to an AlbumMultipleWrapper, which sets up multiple
 * choice.
 */
package com.norvedor.album.api;

import android.content.Context;

/**
 * Album.album(...): pictures and videos.
 */
public class AlbumChoice {
    private final Context context;

    public AlbumChoice(Context context) {
        this.context = context;
    }

    public AlbumMultipleWrapper multipleChoice() {
        return new AlbumMultipleWrapper(context);
    }
}
