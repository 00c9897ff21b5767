/*
 * Subclass that reports type 0 from one lazily created shared instance. Its getInstance hides the
 * base one, and counting is inherited.
 */
package com.calmevia.paysdk.view.util;

public class DisabledCountdownTimer extends CountdownTimer {
  private static DisabledCountdownTimer disabled = null;

  public DisabledCountdownTimer() {}

  public static CountdownTimer getInstance() {
    if (disabled == null) disabled = new DisabledCountdownTimer();
    return disabled;
  }

  @Override
  public int getType() {
    return 0;
  }
}
