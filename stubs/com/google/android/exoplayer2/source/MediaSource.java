// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** Something to play: one or more URIs in order. */
public class MediaSource {
    private final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public List<Uri> uris() {
        return uri == null ? Collections.emptyList() : Collections.singletonList(uri);
    }
}
