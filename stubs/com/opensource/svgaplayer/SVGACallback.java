// Stand-in for SVGAPlayer's playback callback (not served), with the method names callers use.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The animation finished its loops. */
    void c();

    /** One loop ended and the next starts. */
    void b();

    void onStep(int frame, double percentage);
}
