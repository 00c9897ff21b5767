// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/** Track selection settings. */
public class e_2 {
    /** Parameters builder; the defaults pick every track MediaPlayer can play. */
    public static class d {
    }
}
