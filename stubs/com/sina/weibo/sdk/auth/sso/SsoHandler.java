// Stand-in for the Weibo SDK (sign-in service, not rebuilt): no Weibo account signs in unless a test sets one.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static Bundle signedIn;

    /** Test hook: the Weibo account that signs in on this device (null uid: none). */
    public static void setSignedInUser(String uid, String accessToken, long expiresInSeconds) {
        if (uid == null) {
            signedIn = null;
            return;
        }
        signedIn = new Bundle();
        signedIn.putString("uid", uid);
        signedIn.putString("access_token", accessToken);
        signedIn.putString("expires_in", String.valueOf(expiresInSeconds));
    }

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Hands back the device account's token values, or reports a cancel when there is none. */
    public void authorize(WeiboAuthListener listener) {
        if (signedIn == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new Bundle(signedIn));
        }
    }

    /** The sign-in answers at once, so no page result is left to read. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
