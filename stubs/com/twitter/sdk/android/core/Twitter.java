// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static Context context;

    /** Keeps the application context; the kit needs nothing else to start here. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Starts the kit with the app's keys and logger. */
    public static void initialize(TwitterConfig twitterConfig) {
        context = twitterConfig.context;
    }
}
