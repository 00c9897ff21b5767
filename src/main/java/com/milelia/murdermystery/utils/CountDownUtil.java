package com.milelia.murdermystery.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * A count down in whole seconds that reports each second as text: the plain number of seconds,
 * or "mm:ss" when asked for a clock.
 */
public class CountDownUtil {

    public interface CountDownListener {
        void onTick(String remaining);

        void onFinish();
    }

    private CountDownListener listener;
    private int seconds;
    private boolean asClock;
    private CountDownTimer timer;

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setCountDown(int seconds, boolean asClock) {
        this.seconds = seconds;
        this.asClock = asClock;
    }

    String format(long remainingSeconds) {
        if (asClock) {
            return String.format(Locale.US, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60);
        }
        return String.valueOf(remainingSeconds);
    }

    /** Starts again from the set number of seconds; a running count down is stopped first. */
    public void start() {
        stop();
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(format((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
