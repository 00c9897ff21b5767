// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
