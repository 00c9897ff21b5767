// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
