// Stand-in for SVGAPlayer's playback callback (not served).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The animation finished its loops. */
    default void onFinished() {
    }

    /** One loop ended and the next starts. */
    default void onRepeat() {
    }

    void onStep(int frame, double percentage);
}
