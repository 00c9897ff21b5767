package com.norvedor.album;

import android.widget.ImageView;

/**
 * Loads a file's preview into a cell of the album (set through AlbumConfig).
 */
public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);
}
