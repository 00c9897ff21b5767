package com.syritec.voice.helper;

/**
 * Keeps the one-time camera-sync tip of the Live2D seats pending until it has been shown once in
 * this run of the app.
 */
public final class SoupRoundHelper {

    private static boolean tipPending = true;

    private SoupRoundHelper() {
    }

    public static boolean isSoupRoundActive() {
        return tipPending;
    }

    public static void resetState() {
        tipPending = false;
    }
}
