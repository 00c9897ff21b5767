/*
 * Subclass that reports type 1 from its own shared instance. The factory returns it for type 1,
 * and counting is inherited.
 */
package com.calmevia.paysdk.view.util;

public class SecondaryCountdownTimer extends CountdownTimer {
  private static SecondaryCountdownTimer secondary = null;

  public SecondaryCountdownTimer() {
  }

  public static CountdownTimer getInstance() {
    if (secondary == null) secondary = new SecondaryCountdownTimer();
    return secondary;
  }

  @Override
  public int getType() {
    return 1;
  }
}
