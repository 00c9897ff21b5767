/*
 * Keeps one lazily created instance. startLogin takes the current Activity from YkhwApiFactory and
 * then either reports a failed login or opens the login screen with the key, secret and redirect
 * address as extras.
 */
package app.sdk.core.model.third;

import android.app.Activity;
import android.content.Intent;

import app.model.LoginModel;
import app.pay.core.YkhwApiFactory;

import com.calmevia.paysdk.activity.ThirdLoginActivity;

/**
 * Starts a Weibo login with the app key and redirect page the server handed out. The sign-in itself runs in ThirdLoginActivity.
 */
public class WeiboThirdLogin {
    private static WeiboThirdLogin instance;

    public static WeiboThirdLogin getInstance() {
        if (instance == null) {
            instance = new WeiboThirdLogin();
        }
        return instance;
    }

    public void startLogin(String appKey, String appSecret, String redirectUrl) {
        Activity activity = YkhwApiFactory.getInstance().getActivity();
        // With no Activity, LoginModel hears of the failure at once and no screen opens.
        if (activity == null) {
            LoginModel.getInstance().onLoginFailed();
            return;
        }
        Intent intent = new Intent(activity, ThirdLoginActivity.class);
        intent.putExtra("logintype", "wblogin");
        intent.putExtra("wbappkey", appKey);
        // The secret travels under the key "wbsoap", which the receiving screen must use to read
        // it.
        intent.putExtra("wbsoap", appSecret);
        intent.putExtra("wbredirectUrl", redirectUrl);
        activity.startActivity(intent);
    }
}
