/*
 * Subclass whose getType gives the base value -1. getPrimary lazily creates one instance and
 * reuses it, and counting is inherited.
 */
package com.calmevia.paysdk.view.util;

public class PrimaryCountdownTimer extends CountdownTimer {
  private static PrimaryCountdownTimer primary = null;

  public PrimaryCountdownTimer() {
  }

  public static CountdownTimer getPrimary() {
    if (primary == null) primary = new PrimaryCountdownTimer();
    return primary;
  }

  @Override
  public int getType() {
    return super.getType();
  }

}
