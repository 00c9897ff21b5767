package com.syritec.common.manager.video;

import android.media.MediaPlayer;

import com.syritec.general.utils.AppContext;

import java.io.File;

/**
 * Plays one downloaded clip at a time over MediaPlayer: play(path, onCompletion) opens the file,
 * prepare() readies it and starts it at once, so a caller can start its own timeline right after;
 * release() stops and frees it. Clips are cached under getCacheDir().
 */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private MediaPlayer player;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Folder of downloaded clips. */
    public String getCacheDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "video_cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Opens the clip (not started); onCompletion hears when it has played to the end. */
    public synchronized void play(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletion);
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            release();
        }
    }

    /** Readies the clip opened by play and starts it; nothing happens when none is open. */
    public synchronized void prepare() {
        if (player == null) {
            return;
        }
        try {
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
        }
    }

    public synchronized void release() {
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.setOnCompletionListener(null);
            old.release();
        }
    }
}
