// Stand-in for Login with Amazon (sign-in service, not rebuilt): no Amazon account signs in unless a test sets one.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class AuthorizationManager {
    private static AuthorizeResult signedIn;

    /** Test hook: the Amazon account that signs in on this device (null: none). */
    public static void setSignedInUser(String accessToken, String userId, String userName) {
        signedIn = accessToken == null ? null : new AuthorizeResult(accessToken, new User(userId, userName, ""));
    }

    /** Signs in with the device's account, or reports that the user left the sign-in page. */
    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.context.getListener();
        if (listener == null) {
            return;
        }
        if (signedIn != null) {
            listener.onSuccess(signedIn);
        } else {
            listener.onCancel(new AuthCancellation("no Amazon account on this device"));
        }
    }

    /** The token of an earlier sign-in; the result holds no token when there was none. */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        listener.onSuccess(signedIn != null ? signedIn : new AuthorizeResult(null, null));
    }
}
