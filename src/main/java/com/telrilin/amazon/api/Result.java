package com.telrilin.amazon.api;

/**
 * A request outcome: SdkManager's code, a message and, on success, the data.
 */
public class Result<T> {
    public final int code;
    public final String msg;
    public final T data;

    public Result(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
