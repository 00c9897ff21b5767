// Stand-in: the SVGA playback callback under the obfuscated name some callers use; a() is onStep.
package com.opensource.svgaplayer;

public interface d extends SVGACallback {
    void a(int frame, double percentage);

    @Override
    default void onStep(int frame, double percentage) {
        a(frame, percentage);
    }
}
