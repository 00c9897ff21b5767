/*
 * Static helper whose only method accepts a PlaybackListener and returns.
 */
package com.syritec.common.player;

public final class PlayerUtils {

    public static void attachListener(PlaybackListener listener) {
    }
}
