// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/** Track selection that adapts to the bandwidth. */
public class AdaptiveTrackSelection {
    /** Factory; MediaPlayer picks its own tracks. */
    public static class Factory {
    }
}
