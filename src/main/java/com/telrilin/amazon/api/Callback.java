/*
 * Receives the asynchronous Result of one request, whether it succeeded or failed.
 */
package com.telrilin.amazon.api;

public interface Callback<T> {
    void onSuccess(Result<T> result);
    void onError(Result<T> result);
}
