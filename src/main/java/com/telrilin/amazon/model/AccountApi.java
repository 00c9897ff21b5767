/*
 * Defines the contract to bind, log in and check status with an input T, reporting each result
 * through a Callback.
 */
package com.telrilin.amazon.model;

import com.telrilin.amazon.api.Callback;

public interface AccountApi<T> {

    void bind(T t, Callback<BindDetails> callback);

    void login(T t, Callback<LoginDetails> callback);

    void checkStatus(T t, Callback<SimpleResponse> callback);
}
