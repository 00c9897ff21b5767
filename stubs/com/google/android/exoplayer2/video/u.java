// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.video;

/** Video events: b() first frame shown, e() video size, z() surface size. */
public interface u {
    default void b() {
    }

    default void e(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void z(int width, int height) {
    }
}
