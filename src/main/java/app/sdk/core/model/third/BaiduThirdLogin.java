/*
 * Keeps one lazily created instance. startLogin takes the current Activity from YkhwApiFactory and
 * then either reports a failed login or opens the login screen with the client id as an extra.
 */
package app.sdk.core.model.third;

import android.app.Activity;
import android.content.Intent;

import app.model.LoginModel;
import app.pay.core.YkhwApiFactory;

import com.calmevia.paysdk.activity.ThirdLoginActivity;

/**
 * Starts a Baidu login with the client id the server handed out. The sign-in itself runs in ThirdLoginActivity.
 */
public class BaiduThirdLogin {
    private static BaiduThirdLogin instance;

    public static BaiduThirdLogin getInstance() {
        if (instance == null) {
            instance = new BaiduThirdLogin();
        }
        return instance;
    }

    public void startLogin(String clientId) {
        Activity activity = YkhwApiFactory.getInstance().getActivity();
        // With no Activity, LoginModel hears of the failure at once and no screen opens.
        if (activity == null) {
            LoginModel.getInstance().onLoginFailed();
            return;
        }
        Intent intent = new Intent(activity, ThirdLoginActivity.class);
        // This value tells ThirdLoginActivity which provider this launch is for.
        intent.putExtra("logintype", "bdlogin");
        intent.putExtra("bdclientid", clientId);
        activity.startActivity(intent);
    }
}
