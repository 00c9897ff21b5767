// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/** PlayerView under its older name. */
public class SimpleExoPlayerView extends PlayerView {
    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
