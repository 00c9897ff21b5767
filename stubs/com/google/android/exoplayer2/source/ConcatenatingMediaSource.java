// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Sources played one after another. */
public class ConcatenatingMediaSource extends MediaSource {
    private final List<Uri> uris = new ArrayList<>();

    public ConcatenatingMediaSource(boolean isAtomic, boolean useLazyPreparation, ShuffleOrder shuffleOrder, MediaSource... sources) {
        super(null);
        for (MediaSource source : sources) {
            uris.addAll(source.uris());
        }
    }

    @Override
    public List<Uri> uris() {
        return uris;
    }
}
