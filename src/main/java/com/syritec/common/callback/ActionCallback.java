/*
 * Single-method callback that signals an action has finished, with no result passed.
 */
package com.syritec.common.callback;

public interface ActionCallback {
    void onDone();
}
