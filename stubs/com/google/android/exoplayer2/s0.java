// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** Playback speed. */
public class s0 {
    public final float speed;

    public s0(float speed) {
        this.speed = speed;
    }
}
