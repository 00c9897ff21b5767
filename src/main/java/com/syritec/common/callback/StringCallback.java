package com.syritec.common.callback;

/**
 * Callback that delivers a single string result.
 */
public interface StringCallback {
    void onResult(String result);
}
