// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** A playback failure. */
public class ExoPlaybackException extends Exception {
    public final int what;

    public ExoPlaybackException(int what, int extra) {
        super("MediaPlayer error " + what + "/" + extra);
        this.what = what;
    }
}
