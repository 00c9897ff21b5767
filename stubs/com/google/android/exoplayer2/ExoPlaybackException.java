// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** A playback failure. */
public class ExoPlaybackException extends Exception {
    public final int what;

    public ExoPlaybackException(int what, int extra) {
        super("MediaPlayer error " + what + "/" + extra);
        this.what = what;
    }
}
