// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.n_2;

/** Player. */
public interface u0 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player events: L() state, T() playing, d() error; the rest are not raised by this player. */
    interface d {
        default void L(boolean playWhenReady, int playbackState) {
        }

        default void T(boolean isPlaying) {
        }

        default void d(d0 error) {
        }

        default void C(int reason) {
        }

        default void F() {
        }

        default void O(f1 timeline, Object manifest, int reason) {
        }

        default void c(s0 parameters) {
        }

        default void f(int reason) {
        }

        default void g(boolean isLoading) {
        }

        default void k(f1 timeline, int reason) {
        }

        default void p(boolean shuffleModeEnabled) {
        }

        default void w(TrackGroupArray groups, n_2 selections) {
        }

        default void x0(int repeatMode) {
        }
    }
}
