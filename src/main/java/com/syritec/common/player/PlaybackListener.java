/*
 * Callbacks that ExoPlayerManager sends as playback changes; onVideoCompleted fires on the first
 * rendered frame, and onReady reports whether that has happened.
 */
package com.syritec.common.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;

public interface PlaybackListener {

    void onBuffering();

    void onIdle(SimpleExoPlayer player);

    void onReady(SimpleExoPlayer player, boolean completed);

    void onPlay();

    void onEnded(SimpleExoPlayer player);

    void onError(ExoPlaybackException error);

    void onVideoCompleted();

}
