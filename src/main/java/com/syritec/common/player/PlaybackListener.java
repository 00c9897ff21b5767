package com.syritec.common.player;

import com.google.android.exoplayer2.d0;
import com.google.android.exoplayer2.e1;

/**
 * ExoPlayerManager calls each of these only while a listener is set; release() clears it first.
 */
public interface PlaybackListener {

    void onBuffering();

    void onIdle(e1 player);

    void onReady(e1 player, boolean completed);

    void onPlay();

    void onEnded(e1 player);

    void onError(d0 error);

    void onVideoCompleted();

}
