// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.q1.u;
import com.google.android.exoplayer2.source.p;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player: F() prepares a source, y() sets play-when-ready, states go IDLE -> BUFFERING ->
 * READY -> ENDED; a list of URIs is played one after another.
 */
public class e1 implements u0 {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<u0.d> listeners = new CopyOnWriteArrayList<>();
    private final List<com.google.android.exoplayer2.video.u> videoListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private List<Uri> playlist = new ArrayList<>();
    private int index;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private SurfaceHolder surfaceHolder;

    e1(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Builder. */
    public static class b {
        private final Context context;

        public b(Context context) {
            this.context = context;
        }

        public b c(u bandwidthMeter) {
            return this;
        }

        public b e(a0 loadControl) {
            return this;
        }

        public b g(DefaultTrackSelector trackSelector) {
            return this;
        }

        public e1 a() {
            return new e1(context);
        }
    }

    public void o0(u0.d listener) {
        listeners.add(listener);
    }

    public void v(u0.d listener) {
        listeners.remove(listener);
    }

    public void t0(com.google.android.exoplayer2.video.u listener) {
        videoListeners.add(listener);
    }

    public void T(com.google.android.exoplayer2.video.u listener) {
        videoListeners.remove(listener);
    }

    public void F(p source) {
        playlist = new ArrayList<>(source.uris());
        index = 0;
        openCurrent();
    }

    private void openCurrent() {
        releasePlayer();
        if (index >= playlist.size()) {
            setState(STATE_ENDED);
            return;
        }
        prepared = false;
        mediaPlayer = new MediaPlayer();
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
                notifyPlaying(true);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            notifyPlaying(false);
            index++;
            if (index < playlist.size()) {
                openCurrent();
            } else {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            d0 error = new d0(what, extra);
            for (u0.d l : listeners) {
                l.d(error);
            }
            setState(STATE_IDLE);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (com.google.android.exoplayer2.video.u l : videoListeners) {
                    l.b();
                }
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (com.google.android.exoplayer2.video.u l : videoListeners) {
                l.e(width, height, 0, 1f);
            }
        });
        try {
            mediaPlayer.setDataSource(context, playlist.get(index));
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            d0 error = new d0(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            error.initCause(e);
            for (u0.d l : listeners) {
                l.d(error);
            }
            setState(STATE_IDLE);
        }
    }

    private void setState(int newState) {
        state = newState;
        main.post(() -> {
            for (u0.d l : listeners) {
                l.L(playWhenReady, newState);
            }
        });
    }

    private void notifyPlaying(boolean playing) {
        main.post(() -> {
            for (u0.d l : listeners) {
                l.T(playing);
            }
        });
    }

    /** Playback state. */
    public int o() {
        return state;
    }

    /** Play when ready. */
    public boolean d0() {
        return playWhenReady;
    }

    public void y(boolean play) {
        playWhenReady = play;
        if (mediaPlayer != null && prepared) {
            if (play && !mediaPlayer.isPlaying() && state == STATE_READY) {
                mediaPlayer.start();
                notifyPlaying(true);
            } else if (!play && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                notifyPlaying(false);
            }
        }
    }

    /** Position in ms. */
    public long M0() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms. */
    public long J() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Seek to ms. */
    public void L(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        }
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void release() {
        releasePlayer();
        listeners.clear();
        videoListeners.clear();
        state = STATE_IDLE;
    }
}
