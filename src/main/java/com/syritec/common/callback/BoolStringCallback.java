/*
 * Callback that reports an outcome as a success flag plus an error message string.
 */
package com.syritec.common.callback;

public interface BoolStringCallback {
    void onResult(boolean isSuccess, String error);
}
