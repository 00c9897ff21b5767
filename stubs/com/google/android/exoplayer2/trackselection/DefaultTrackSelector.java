// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/** Picks tracks by the given settings (MediaPlayer picks its own). */
public class DefaultTrackSelector {
    public final e_2.d parameters;

    public DefaultTrackSelector(Context context, e_2.d parameters) {
        this.parameters = parameters;
    }
}
