/*
 * Declares one no-argument callback, finishActivity, for an implementer to supply.
 */
package com.milelia.murdermystery.dialog;

public interface ActivityFinisher {
    void finishActivity();
}
