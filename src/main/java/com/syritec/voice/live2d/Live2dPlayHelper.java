package com.syritec.voice.live2d;

import androidx.annotation.NonNull;

/**
 * <p>使用方式:
 * <p> registerListener(new Live2dPlayClock.TickListener() {
 *       @Override
 *       public void onTick(long timeMs) {
 *       }
 *
 *       @Override
 *       public void onFinished() {
 *       }
 *
 *    });
 */
public final class Live2dPlayHelper {

    /**
     * Takes a non-null clock listener; the class doc shows the expected implementation.
     */
    public static void registerListener(@NonNull Live2dPlayClock.TickListener listener) {
    }

}
