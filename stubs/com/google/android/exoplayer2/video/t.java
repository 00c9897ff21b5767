// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.video;

/** The default bodies of u's callbacks, which do nothing. */
public final class t {
    private t() {
    }

    public static void b(u listener, int width, int height) {
    }

    public static void c(u listener, int width, int height, int rotation, float ratio) {
    }
}
