// Stand-in for the ExoPlayer 2.x media player (served, but it plays nothing under Robolectric), under its own names, kept to what the callers use: plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

/** Order in which a list of sources is played. */
public interface ShuffleOrder {
    int length();

    /** Plain order over length items. */
    class DefaultShuffleOrder implements ShuffleOrder {
        private final int length;

        public DefaultShuffleOrder(int length) {
            this.length = length;
        }

        @Override
        public int length() {
            return length;
        }
    }
}
