// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.q1.w;
import com.google.android.exoplayer2.source.p;

/** HLS (.m3u8) source; MediaPlayer reads HLS itself. */
public class HlsMediaSource extends p {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    /** Factory. */
    public static class Factory {
        public Factory(w dataSourceFactory) {
        }

        public p c(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
