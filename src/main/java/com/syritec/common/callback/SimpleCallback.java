package com.syritec.common.callback;

/**
 * Base callback with empty default methods, so subclasses override only the start, progress,
 * success, failure or cancel events they need.
 */
public abstract class SimpleCallback {
    public void onProgress(long progress, long total, boolean done) {

    }

    public void onSuccess(String result) {

    }

    public void onStart() {

    }

    public void onFailed(String msg) {

    }

    public void onCancle() {

    }
}
