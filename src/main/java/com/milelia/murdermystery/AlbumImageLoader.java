package com.milelia.murdermystery;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.AlbumLoader;

import java.io.File;

/**
 * The album's cell loader: a centre-cropped thumbnail of the picture, or of a video's first
 * frame, read from the file on the device.
 */
public class AlbumImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        Glide.with(imageView)
                .load(new File(albumFile.getPath()))
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
