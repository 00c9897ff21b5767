// Stand-in for the ExoPlayer media player (not served), under the short names the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/** The selected tracks (not inspected here). */
public class TrackSelectionArray {
}
