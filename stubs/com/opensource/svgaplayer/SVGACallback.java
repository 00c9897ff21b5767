// Stand-in for SVGAPlayer's playback callback (not served), with the method names callers use.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The animation finished its loops. */
    default void onFinished() {
        c();
    }

    /** One loop ended and the next starts. */
    default void onRepeat() {
        b();
    }

    void onStep(int frame, double percentage);

    /** onFinished under its obfuscated name: nothing happens unless a listener overrides one of them. */
    default void c() {
    }

    /** onRepeat under its obfuscated name. */
    default void b() {
    }
}
