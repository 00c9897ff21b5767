/*
 * Wraps one ExoPlayer SimpleExoPlayer that plays a single URL per play() call. It picks an HLS
 * source for .m3u8 URLs and a progressive source otherwise, and turns the player's state, playing,
 * error and first-frame callbacks into PlaybackListener calls. play() stores a start position that
 * is applied as a seek on the first STATE_READY, resets the first-frame flag that onReady later
 * reports, and registers this object as player and video listener. Looping is done by hand: on
 * STATE_ENDED the position goes back to zero and playback resumes. release() drops the listener,
 * player and view, and a later play() builds a new player.
 */
package com.syritec.common.player;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoListener;

public class ExoPlayerManager implements Player.EventListener, VideoListener {

    private Context context;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    /**
     * Read at each STATE_ENDED; when true the state callback rewinds to 0 and resumes.
     */
    private boolean looping;
    /**
     * True once the deferred start seek has been issued; each play() sets it again.
     */
    private boolean startSeekDone;
    /**
     * Position handed to seekTo on the first STATE_READY; set to 0 when a loop restarts.
     */
    private long startPosition;
    /**
     * Set by onRenderedFirstFrame, cleared by play(), and passed to onReady.
     */
    private boolean completed;
    /**
     * Nulled by release(), after which no callback reaches a listener.
     */
    private PlaybackListener listener;

    public ExoPlayerManager(Context context, PlaybackListener listener) {
        this.context = context;
        this.listener = listener;
        initPlayer();
    }

    /**
     * Called from the constructor, and again from play() when release() has nulled the player; the
     * bandwidth meter built here feeds adaptive track selection.
     */
    private void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = new SimpleExoPlayer.Builder(context)
                .setBandwidthMeter(bandwidthMeter)
                .setLoadControl(new DefaultLoadControl())
                .setTrackSelector(new DefaultTrackSelector(context, trackSelectionFactory))
                .build();
    }

    /**
     * Buffering with playWhenReady set and ready while paused both count as not active.
     */
    private boolean isPlaybackActive() {
        return player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States other than STATE_IDLE to STATE_ENDED are ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (listener != null) {
                    listener.onBuffering();
                }
                break;
            case Player.STATE_IDLE:
                if (listener != null) {
                    listener.onIdle(player);
                }
                break;
            case Player.STATE_READY:
                // The start seek runs once, on the first STATE_READY after play(). play() marks it
                // done already when the start position is zero or less.
                if (!startSeekDone) {
                    startSeekDone = true;
                    // seekTo drops positions above the duration, so a start of 90000 on a 60000 ms
                    // clip leaves playback where it is.
                    seekTo(startPosition);
                }
                if (listener != null) {
                    // completed is true only if a frame has been rendered since the last play().
                    listener.onReady(player, completed);
                }
                break;
            case Player.STATE_ENDED:
                if (listener != null) {
                    // onEnded is sent before the loop restart, so a looping listener sees it once
                    // per pass.
                    listener.onEnded(player);
                }
                if (looping) {
                    startPosition = 0;
                    // Rewinds and sets playWhenReady so playback restarts without preparing the
                    // source again.
                    seekTo(startPosition);
                    resume();
                }
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (listener != null) {
            if (isPlaying) {
                listener.onPlay();
            } else if (player.getPlaybackState() != Player.STATE_ENDED) {
                // A stop in STATE_ENDED is reported by the state callback. Otherwise a stop at or
                // past the duration is reported as ended. Any earlier stop is reported as idle.
                if (getCurrentPosition() >= getDuration()) {
                    // For example, position 60000 with duration 60000 counts as ended even though
                    // the state is not STATE_ENDED.
                    listener.onEnded(player);
                } else {
                    listener.onIdle(player);
                }
            }

        }
    }

    /**
     * Errors go to the listener unchanged; the player is not released or reset here.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Runs on the first rendered frame of a prepared source, not at the end of playback; completed
     * is set only while a listener is attached.
     */
    @Override
    public void onRenderedFirstFrame() {
        if (listener != null) {
            completed = true;
            listener.onVideoCompleted();
        }
    }

    /**
     * Returns 0 once release() has nulled the player, as getDuration does.
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public boolean isPlaying() {
        return player != null && isPlaybackActive();
    }

    /**
     * Same effect as suspend(): clears playWhenReady without releasing anything.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * startPosition is in the same units seekTo takes. The seek waits for the first STATE_READY rather
     * than happening here.
     */
    public void play(String videoUrl, PlayerView playerView, long startPosition) {
        // Stored before the player may be rebuilt, so the READY callback finds it.
        this.startPosition = startPosition;
        if (player == null) {
            initPlayer();
        }
        this.playerView = playerView;
        this.playerView.setPlayer(player);
        // A fresh bandwidth meter per call, used only by the data source factory and separate from
        // the one given to the player in initPlayer.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "useExoplayer"), bandwidthMeter);
        MediaSource mediaSource;
        // Case-sensitive suffix test on the whole string, so an .M3U8 URL, or one with a query
        // after .m3u8, gets a progressive source.
        if (videoUrl.endsWith(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        }
        // The single source is wrapped in a concatenating source (not atomic, lazy preparation)
        // with an empty starting shuffle order.
        ConcatenatingMediaSource ccMediaSource =
                new ConcatenatingMediaSource(false, true, new ShuffleOrder.DefaultShuffleOrder(0), mediaSource);
        // prepare() replaces whatever source an earlier play() loaded.
        player.prepare(ccMediaSource);
        // 监听播放状态
        player.addListener(this);
        player.addVideoListener(this);
        // For a start of 0 or less no seek is pending, so the first READY only reports to the
        // listener.
        startSeekDone = startPosition <= 0;
        // Reset so onReady reports false until the new source renders a frame.
        completed = false;
        resume();
    }

    public void release() {
        // Cleared first, so nothing reaches the old listener during teardown; it stays null if
        // play() is called again later.
        listener = null;
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            // With a null player every other public method does nothing and the getters return 0.
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    public void seekTo(long positionMs) {
        // Negative positions and positions past getDuration() are dropped silently.
        if (player != null && positionMs >= 0 && positionMs <= getDuration()) {
            player.seekTo(positionMs);
        }
    }

    /**
     * Takes effect at the next STATE_ENDED; the player's own repeat mode is not changed.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void suspend() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    // 其余回调不做处理
    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        VideoListener.super.onVideoSizeChanged(width, height, rotation, ratio);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(groups, selections);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

}
