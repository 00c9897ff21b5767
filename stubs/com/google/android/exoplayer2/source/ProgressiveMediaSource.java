// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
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
