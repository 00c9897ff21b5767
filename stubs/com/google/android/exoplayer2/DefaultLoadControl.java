// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** Buffering policy; MediaPlayer buffers by itself. */
public class DefaultLoadControl {
}
