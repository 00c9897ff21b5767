/*
 * Receives request failures, either a thrown error or a network failure.
 */
package com.milelia.murdermystery.view;

public interface ErrorListener {
    void RequestError(Throwable throwable);
    void NetWorkError();
}
