// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.n_2;

/** The default bodies of u0.d's callbacks; the timeline one passes on without a manifest. */
public final class v0 {
    private v0() {
    }

    public static void d(u0.d listener, int reason) {
    }

    public static void h(u0.d listener, int repeatMode) {
    }

    public static void i(u0.d listener) {
    }

    public static void j(u0.d listener, boolean enabled) {
    }

    public static void k(u0.d listener, f1 timeline, int reason) {
        listener.O(timeline, null, reason);
    }

    public static void l(u0.d listener, f1 timeline, Object manifest, int reason) {
    }

    public static void m(u0.d listener, TrackGroupArray groups, n_2 selections) {
    }
}
