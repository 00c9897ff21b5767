// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.q1.w;

/** Progressive (plain file) source. */
public class r0 extends p {
    r0(Uri uri) {
        super(uri);
    }

    /** Factory. */
    public static class a {
        public a(w dataSourceFactory) {
        }

        public p c(Uri uri) {
            return new r0(uri);
        }
    }
}
