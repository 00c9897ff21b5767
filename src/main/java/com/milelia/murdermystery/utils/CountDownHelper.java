/*
 * Runs a one-second Android countdown that reports the time left to a single listener as "mm:ss"
 * text and then signals the end. Callers call createTimer and then start. cancel stops the timer
 * and drops it, so start does nothing until createTimer is called again. The listener field is
 * read on every tick, so it may be set or replaced before or during a run.
 */
package com.milelia.murdermystery.utils;

import android.os.CountDownTimer;

public class CountDownHelper {
    public static interface CountDownCallback {
        public void onTick(String duration);

        public void onFinish();
    }

    private CountDownTimer timer;
    private CountDownCallback listener;

    public CountDownHelper() {

    }

    public void createTimer(int total) {
        // total is in seconds: the timer runs for total × 1000 ms and ticks every 1000 ms. Calling
        // this again replaces the stored timer reference.
        timer = new CountDownTimer(1000 * total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The long is cast to int before dividing. Example: 125000 ms left gives remain
                // 125, minute 2 and seconds 5, so the text is "02:05". Minutes are padded only
                // below 10, so 6000 s shows "100:00".
                int remain = (int) millisUntilFinished / 1000;
                int minute = remain / 60;
                int seconds = remain % 60;
                String countdown = "";
                if (minute < 10)
                    countdown = "0" + minute;
                else
                    countdown = "" + minute;

                countdown += ":";

                if (seconds < 10) {
                    countdown += "0" + seconds;
                } else
                    countdown += seconds;

                if (listener != null)
                    listener.onTick(countdown);
            }

            @Override
            public void onFinish() {
                // Exceptions from the listener's onFinish are printed and swallowed; onTick has no
                // such guard.
                if (listener != null)
                    try {
                        listener.onFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        };
    }

    public void setListener(CountDownCallback listener) {
        this.listener = listener;
    }

    public void start() {
        if (timer != null) {
            timer.start();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
