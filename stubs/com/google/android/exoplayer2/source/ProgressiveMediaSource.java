// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** Progressive (plain file) source. */
public class ProgressiveMediaSource extends MediaSource {
    ProgressiveMediaSource(Uri uri) {
        super(uri);
    }

    /** Factory. */
    public static class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public MediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
