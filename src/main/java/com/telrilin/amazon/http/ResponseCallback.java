/*
 * Receives the response string or the failure of an HTTP request.
 */
package com.telrilin.amazon.http;

public interface ResponseCallback {
    void onSuccess(String response);

    void onError(Exception e);
}
