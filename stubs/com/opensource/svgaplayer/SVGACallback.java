// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served by Maven Central): reads an animation's size, rate and length and plays it for that long; the frames themselves are not drawn.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
