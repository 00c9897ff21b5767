package com.telrilin.amazon.api;

/**
 * Receives a request outcome. onError may carry FAILURE_CODE, OK_CODE for a user cancellation, or
 * an HTTP exception code.
 */
public interface Callback2<T> {
    void onSuccess(Result2<T> result);
    void onError(Result2<T> result);
}
