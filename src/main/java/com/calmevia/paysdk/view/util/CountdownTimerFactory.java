/*
 * Maps a type code to a shared timer instance: 0 gives the disabled timer, 1 gives the secondary
 * one, and any other value, including 2 and 3, gives the base CountdownTimer.
 */
package com.calmevia.paysdk.view.util;

public class CountdownTimerFactory {

  public CountdownTimerFactory() {
  }

  public static CountdownTimer getTimerByType(int type) {
    if (type == 0) return DisabledCountdownTimer.getInstance();
    else if (1 == type) return SecondaryCountdownTimer.getInstance();
    else if (2 == type) return CountdownTimer.getInstance();
    else if (3 == type) return CountdownTimer.getInstance();
    else return CountdownTimer.getInstance();
  }
}
