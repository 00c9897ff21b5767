package com.telrilin.amazon.model;

import com.telrilin.amazon.api.Callback2;

/**
 * Account operations on a request of type T. Each operation reports through its own result type.
 */
public interface AccountApi<T> {

    void bind(T t, Callback2<BindDetails> callback);

    void login(T t, Callback2<LoginDetails> callback);

    void checkStatus(T t, Callback2<SimpleResponse> callback);
}
