// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.q1;

import android.content.Context;

/** Where a source's bytes come from: the URL itself, with this user agent. */
public class w {
    public final Context context;
    public final String userAgent;

    public w(Context context, String userAgent, u bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
