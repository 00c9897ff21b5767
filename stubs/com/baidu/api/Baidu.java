// Stand-in for the Baidu OAuth SDK (sign-in service, not rebuilt): no Baidu account signs in unless a test sets one.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class Baidu {
    private static String deviceToken;

    /** Test hook: the token the device's Baidu account signs in with (null: no account). */
    public static void setSignedInUser(String accessToken) {
        deviceToken = accessToken;
    }

    private final String clientId;
    private final AccessTokenManager accessTokenManager = new AccessTokenManager();

    public Baidu(String clientId, Context context) {
        this.clientId = clientId;
    }

    /** Signs in (keeping the token in the manager), or reports a cancel when there is no account. */
    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
                          BaiduDialog.BaiduDialogListener listener) {
        if (TextUtils.isEmpty(clientId)) {
            listener.onBaiduException(new BaiduException("client id is empty"));
        } else if (deviceToken == null) {
            listener.onCancel();
        } else {
            accessTokenManager.setAccessToken(deviceToken);
            Bundle values = new Bundle();
            values.putString("access_token", deviceToken);
            listener.onComplete(values);
        }
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }
}
