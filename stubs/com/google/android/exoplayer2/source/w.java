// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Sources played one after another. */
public class w extends p {
    private final List<Uri> uris = new ArrayList<>();

    public w(boolean isAtomic, boolean useLazyPreparation, w0 shuffleOrder, p... sources) {
        super(null);
        for (p source : sources) {
            uris.addAll(source.uris());
        }
    }

    @Override
    public List<Uri> uris() {
        return uris;
    }
}
