// Stand-in for Twitter Kit (sign-in and tweet service, not rebuilt): no Twitter account signs in unless a test sets one.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;
    private static TwitterSession signedIn;

    /** Test hook: the Twitter account that signs in on this device (null: none). */
    public static void setSignedInUser(long userId, String userName) {
        signedIn = userName == null ? null : new TwitterSession(userId, userName);
    }

    /** Signs in with the device's account (it becomes the active session), or reports a cancel. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (signedIn != null) {
            TwitterCore.getInstance().getSessionManager().setActiveSession(signedIn);
            callback.success(new Result<>(signedIn));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** The sign-in answers at once, so no page result is left to read. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
