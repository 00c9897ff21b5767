// Stand-in for the QQ open SDK (sign-in and share service, not rebuilt): no QQ account signs in unless a test sets one.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static String deviceOpenId;
    private static String deviceToken;

    private final String appId;
    private String openId;
    private String accessToken;

    /** Test hook: the QQ account that signs in and shares on this device (null: none). */
    public static void setSignedInUser(String openId, String accessToken) {
        deviceOpenId = openId;
        deviceToken = accessToken;
    }

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** One instance per app id, as the SDK keeps it. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Signs in with the device's QQ account, or reports a cancel when there is none. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (deviceOpenId == null) {
            listener.onCancel();
            return -1;
        }
        openId = deviceOpenId;
        accessToken = deviceToken;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", 7776000);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), appId));
            return -1;
        }
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** A share goes out only from a device with a QQ account; without one the user backs out. */
    private void share(Bundle params, IUiListener listener) {
        if (params.getString("targetUrl") == null && params.getString("title") == null) {
            listener.onError(new UiError(-6, "share content is empty", null));
        } else if (deviceOpenId == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new JSONObject());
        }
    }

    /** Every call answers at once, so no page result is left to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
