/*
 * Process-wide singleton that drives a heartbeat: after startHeartData, a java.util.Timer calls
 * the registered listener's sendHeartData on the timer's own background thread. Each start cancels
 * any running schedule first, so only one is active at a time, and closeTimer also drops the
 * listener.
 */
package com.milelia.murdermystery.module.room.util;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class HeartTimerUtils {
    private static final HeartTimerUtils ourInstance = new HeartTimerUtils();
    private Timer timer;
    private TimerTask timerTask;
    private HeartTimerListener listener;

    public static HeartTimerUtils getInstance() {
        return ourInstance;
    }

    private HeartTimerUtils() {
    }

    /**
     * Unlike stopTimer, this also clears the listener, so a later startHeartData ticks without
     * sending anything until setListener is called again.
     */
    public void closeTimer() {
        stopTimer();
        listener = null;
    }

    public interface HeartTimerListener {
        void sendHeartData();
    }

    public void setListener(HeartTimerListener listener) {
        this.listener = listener;
    }

    public void startHeartData() {
        Log.d("WebSocketLib","wait sendHeartData");
        // stopTimer sets timer to null, so the check below always passes and a fresh Timer is
        // built; a cancelled Timer cannot take new tasks.
        stopTimer();
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Read on every tick, so a tick with no listener set does nothing.
                    if (listener != null) {
                        listener.sendHeartData();
                    }
                }
            };
            // First tick after 1000 ms, then every 15000 ms with fixed-delay timing, so a slow
            // sendHeartData pushes later ticks back.
            timer.schedule(timerTask, 1000, 15000);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

}
