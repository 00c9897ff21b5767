// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.q1;

import android.content.Context;

/** Bandwidth meter. */
public class u {
    /** Builder. */
    public static class b {
        public b(Context context) {
        }

        public u build() {
            return new u();
        }
    }
}
