// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

/** The app's consumer key and secret, handed to the kit at start. */
public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
