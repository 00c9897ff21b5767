// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player: prepare() takes a source, setPlayWhenReady() plays or pauses, states go IDLE -> BUFFERING ->
 * READY -> ENDED; a list of URIs is played one after another.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private List<Uri> playlist = new ArrayList<>();
    private int index;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Builder. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This setter and the two below it ignore their argument and just return the builder,
         * while ExoPlayer's builder builds the player with the given bandwidth meter, load control
         * and track selector.
         */
        public Builder setBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
            return this;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            return this;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void prepare(MediaSource source) {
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
            ExoPlaybackException error = new ExoPlaybackException(what, extra);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener l : videoListeners) {
                    l.onRenderedFirstFrame();
                }
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener l : videoListeners) {
                // The rotation is always 0 and the pixel aspect ratio always 1 here, whereas
                // ExoPlayer passes on the values it reads from the video format.
                l.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        try {
            mediaPlayer.setDataSource(context, playlist.get(index));
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            ExoPlaybackException error = new ExoPlaybackException(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            error.initCause(e);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
        }
    }

    private void setState(int newState) {
        state = newState;
        main.post(() -> {
            for (Player.EventListener l : listeners) {
                l.onPlayerStateChanged(playWhenReady, newState);
            }
        });
    }

    private void notifyPlaying(boolean playing) {
        main.post(() -> {
            for (Player.EventListener l : listeners) {
                l.onIsPlayingChanged(playing);
            }
        });
    }

    /** Playback state. */
    public int getPlaybackState() {
        return state;
    }

    /** Play when ready. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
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
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms. */
    public long getDuration() {
        // Until the MediaPlayer is prepared this gives 0, where ExoPlayer gives C.TIME_UNSET for a
        // duration it does not know yet.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Seek to ms. */
    public void seekTo(long positionMs) {
        // A seek made before the MediaPlayer is prepared is dropped here, while ExoPlayer keeps
        // that position and starts from it once the media is ready.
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
