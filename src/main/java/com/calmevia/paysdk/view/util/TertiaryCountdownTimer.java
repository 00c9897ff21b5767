/*
 * Subclass that reports the base type -1 and offers one lazily created shared instance through
 * getTertiary. Counting is inherited.
 */
package com.calmevia.paysdk.view.util;

public class TertiaryCountdownTimer extends CountdownTimer {
  private static TertiaryCountdownTimer tertiary = null;

  public TertiaryCountdownTimer() {
  }

  public static CountdownTimer getTertiary() {
    if (tertiary == null) tertiary = new TertiaryCountdownTimer();
    return tertiary;
  }

  @Override
  public int getType() {
    return super.getType();
  }
}
