package com.norvedor.album;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvedor.album.api.AlbumCamera;
import com.norvedor.album.api.AlbumChoice;
import com.norvedor.album.api.ImageChoice;
import com.norvedor.album.model.AlbumFilterFileTypeNotify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 * Entry of the picker: Album.image(...) picks pictures, Album.album(...) pictures and videos,
 * Album.camera(...) takes a photo with the system camera.
 */
public final class Album {
    private static AlbumConfig sConfig;
    /** The last AlbumFilterFileTypeNotify's flag, taken by the next Album.album start; null if none. */
    private static Boolean sPendingContainVideo;
    private static final FileTypeListener FILE_TYPE_LISTENER = new FileTypeListener();

    /** Keeps the flag of the AlbumFilterFileTypeNotify posted before a start. */
    public static class FileTypeListener {
        @Subscribe
        public void onEvent(AlbumFilterFileTypeNotify notify) {
            sPendingContainVideo = notify.isContainVideo();
        }
    }

    private Album() {
    }

    public static void initialize(AlbumConfig config) {
        sConfig = config;
        if (!EventBus.getDefault().isRegistered(FILE_TYPE_LISTENER)) {
            EventBus.getDefault().register(FILE_TYPE_LISTENER);
        }
    }

    public static AlbumConfig getAlbumConfig() {
        return sConfig;
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static AlbumChoice album(Context context) {
        return new AlbumChoice(context);
    }

    public static AlbumCamera camera(Context context) {
        return new AlbumCamera(context);
    }

    /** The flag the callers posted for this start, cleared so it does not reach a later one. */
    public static Boolean takePendingContainVideo() {
        Boolean value = sPendingContainVideo;
        sPendingContainVideo = null;
        return value;
    }

    /** Loads a cell's preview with the configured loader, or with Glide when none is set. */
    public static void loadPreview(ImageView imageView, AlbumFile file) {
        if (sConfig != null && sConfig.getAlbumLoader() != null) {
            sConfig.getAlbumLoader().load(imageView, file);
        } else {
            Glide.with(imageView).load(new File(file.getPath())).into(imageView);
        }
    }

    /** The album screens in the configured locale. */
    public static Context wrapLocale(Context base) {
        if (sConfig == null || sConfig.getLocale() == null) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(sConfig.getLocale());
        return base.createConfigurationContext(configuration);
    }
}
