// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** The default bodies of Player.EventListener's callbacks; the timeline one passes on without a manifest. */
public final class v0 {
    private v0() {
    }

    public static void d(Player.EventListener listener, int reason) {
    }

    public static void h(Player.EventListener listener, int repeatMode) {
    }

    public static void i(Player.EventListener listener) {
    }

    public static void j(Player.EventListener listener, boolean enabled) {
    }

    public static void k(Player.EventListener listener, Timeline timeline, int reason) {
        listener.onTimelineChanged(timeline, null, reason);
    }

    public static void l(Player.EventListener listener, Timeline timeline, Object manifest, int reason) {
    }

    public static void m(Player.EventListener listener, TrackGroupArray groups, TrackSelectionArray selections) {
    }
}
