// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

/** The access token and secret a sign-in hands back. */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
