// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

import okhttp3.OkHttpClient;

public class TwitterApiClient {
    final TwitterSession session;
    final OkHttpClient client;

    public TwitterApiClient(TwitterSession session, OkHttpClient client) {
        this.session = session;
        this.client = client;
    }

    public TwitterApiClient(OkHttpClient client) {
        this(null, client);
    }
}
