package com.syritec.common.manager.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.syritec.general.utils.AppContext;

import java.io.File;

/**
 * The app's one audio player over MediaPlayer. prepare() (also named preparePlay, setSource, load)
 * opens a file or URL and tells the listener when it can start; play(path, onCompletion) opens and
 * starts at once. The other names are the ones different screens use for the same calls.
 */
public final class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private boolean prepared;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Folder of downloaded audio. */
    public String getAudioDir() {
        return dir("audio");
    }

    public String getCacheDir() {
        return dir("audio_cache");
    }

    public String getCachePath() {
        return getCacheDir();
    }

    private static String dir(String name) {
        File dir = new File(AppContext.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Opens the source; onPrepared hears when it is ready (not started). */
    public synchronized void prepare(String source, MediaPlayer.OnPreparedListener onPrepared) {
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(mp);
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioPlayer", "Cannot open audio source", e);
            release();
        }
    }

    public void preparePlay(String source, MediaPlayer.OnPreparedListener onPrepared) {
        prepare(source, onPrepared);
    }

    public void setSource(String source, MediaPlayer.OnPreparedListener onPrepared) {
        prepare(source, onPrepared);
    }

    public void load(String source, MediaPlayer.OnPreparedListener onPrepared) {
        prepare(source, onPrepared);
    }

    /** Opens the source, starts it as soon as it is ready, and tells onCompletion at the end. */
    public void play(String source, MediaPlayer.OnCompletionListener onCompletion) {
        prepare(source, MediaPlayer::start);
        synchronized (this) {
            if (player != null) {
                player.setOnCompletionListener(onCompletion);
            } else if (onCompletion != null) {
                onCompletion.onCompletion(null);
            }
        }
    }

    public synchronized void start() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void startPlay() {
        start();
    }

    public void play() {
        start();
    }

    public synchronized boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public synchronized void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /** Stops and rewinds; start() plays from the beginning again. */
    public synchronized void stop() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.seekTo(0);
        }
    }

    public void stopPlay() {
        stop();
    }

    /** Forgets the source; prepare() must come before the next start(). */
    public synchronized void reset() {
        if (player != null) {
            player.reset();
        }
        prepared = false;
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
