/*
 * Keeps one lazily created instance. startLogin takes the current Activity from YkhwApiFactory and
 * then either reports a failed login or opens the login screen with the app id and intention as
 * extras.
 */
package app.sdk.core.model.third;

import android.app.Activity;
import android.content.Intent;

import app.model.LoginModel;
import app.pay.core.YkhwApiFactory;

import com.calmevia.paysdk.activity.ThirdLoginActivity;

/**
 * Starts a QQ login (intention 0) or a QQ bind for the current account. The sign-in itself runs in ThirdLoginActivity.
 */
public class QqThirdLogin {
    private static QqThirdLogin instance;

    public static QqThirdLogin getInstance() {
        if (instance == null) {
            instance = new QqThirdLogin();
        }
        return instance;
    }

    public void startLogin(int loginIntention, String qqAppId) {
        Activity activity = YkhwApiFactory.getInstance().getActivity();
        // With no Activity, LoginModel hears of the failure at once and no screen opens.
        if (activity == null) {
            LoginModel.getInstance().onLoginFailed();
            return;
        }
        Intent intent = new Intent(activity, ThirdLoginActivity.class);
        intent.putExtra("logintype", "qqlogin");
        intent.putExtra("qqappid", qqAppId);
        // The intention is passed through unchanged, so the same screen can serve login and bind.
        intent.putExtra("loginIntention", loginIntention);
        activity.startActivity(intent);
    }
}
