/*
 * Counts down resend seconds, reporting each tick as text to a CountdownCallback. restart cancels
 * any running Timer, resets the count to 60 and schedules a task that runs every second after a
 * one-second delay. stop reports "0" and cancels the timer. getInstance lazily creates one shared
 * instance, and each subclass keeps its own.
 */
package com.calmevia.paysdk.view.util;

import sdk.view.common.event.CountdownCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码倒计时
 *
 */
public class CountdownTimer {

  protected static final String TAG = "TimeUtil";

  private static CountdownTimer instance;

  private Timer timer;

  /**
   * Seconds left, reset to 60 by the constructor and by restart.
   */
  private int remaining = 60;

  private CountdownCallback callback;

  public CountdownTimer() {
    remaining = 60;
    timer = new Timer();
    callback = new CountdownCallback();
  }

  public static CountdownTimer getInstance() {
    if (instance == null) instance = new CountdownTimer();
    return instance;
  }

  private void startCountdown() {
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Reports before decrementing, so the first tick shows 60.
        callback.update(remaining + "秒后重发");
        if (remaining <= 0) stop();
        remaining--;
      }
    }, 1000, 1000);
  }

  public void restart() {
    try {
      // A cancelled Timer cannot take new tasks, so a fresh one is created below.
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      remaining = 60;
      timer = new Timer();
      startCountdown();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  public void stop() {
    if (timer != null) {
      remaining = 0;
      callback.update("" + remaining);
      timer.cancel();
      timer = null;
    }
  }

  public CountdownCallback getCallback() {
    return callback;
  }

  public int getType() {
    return -1;
  }

}
