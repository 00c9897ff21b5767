package com.milelia.murdermystery.client.engine.callback;

/**
 * Result of a CommonEngine call: the parsed reply or the failure.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);

    void onError(Throwable e);
}
