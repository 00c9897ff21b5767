/*
 * Dispatches on the restype extra: twitter, facebook and google results go to their own login
 * managers and the activity closes at once. The qq, wb and bd results are sent as a LoginRequest
 * whose reply arrives on loginHandler, and that handler closes the activity. Missing extras or an
 * unknown restype report a failure to LoginModel and close. Every path therefore reaches finish,
 * either directly or from the handler.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;

import app.login.third.FacebookLoginManager;
import app.login.third.GoogleLoginManager;
import app.login.third.TwitterThirdLogin;
import app.login.thirdparty.LoginRequest;
import app.model.LoginModel;
import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import game.payment.model.GameOrder;

/**
 * Takes what a third-party sign-in in ThirdLoginActivity handed back (the "restype" extra names
 * it) and logs in with it on the SDK server. An empty id or token means the sign-in failed.
 */
public class YKHWControlResActivity extends YKHWBaseActivity {
    private static final String TAG = "YKHWControlResActivity";

    /**
     * Dismisses the loading dialog opened in loginWithToken first. 258 is the only what value
     * taken as success, and its obj is cast to GameOrder; any other value shows obj, if present,
     * on the SDK's current activity, since this one is closing, and then reports failure.
     */
    @SuppressLint("HandlerLeak")
    private final Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingManager.getInstance().dismiss();
            if (msg.what == 258) {
                LoginModel.getInstance().handleLoginResult(false, true, true, false, (GameOrder) msg.obj, "");
            } else {
                if (msg.obj != null) {
                    ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), (String) msg.obj);
                }
                LoginModel.getInstance().onLoginFailed();
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras resType is empty and only the final else runs, so the branches that read
        // extras never see it null.
        String resType = extras == null ? "" : extras.getString("restype", "");
        Logger.log(TAG, "restype:" + resType);
        if ("twitterlogin".equals(resType)) {
            TwitterThirdLogin.getInstance().loginWithUserId(extras.getString("uid", ""));
            finish();
        } else if ("facebooklogin".equals(resType)) {
            FacebookLoginManager.getInstance().login(extras.getString("uid", ""));
            finish();
        } else if ("googlelogin".equals(resType)) {
            GoogleLoginManager.getInstance().login(extras.getString("id", ""));
            finish();
        } else if ("qqlogin".equals(resType)) {
            loginWithToken(2, extras.getString("openId", ""), extras.getString("accessToken", ""));
        } else if ("wblogin".equals(resType)) {
            loginWithToken(1, extras.getString("wbuid", ""), extras.getString("accessToken", ""));
        } else if ("bdlogin".equals(resType)) {
            // The one token serves as both third-party id and auth code, so an empty token fails
            // the check below.
            String token = extras.getString("accessToken", "");
            loginWithToken(4, token, token);
        } else {
            LoginModel.getInstance().onLoginFailed();
            finish();
        }
    }

    /** Login type codes as the server knows them: 1 wb, 2 qq, 4 bd. */
    private void loginWithToken(int loginType, String openId, String accessToken) {
        // An empty value fails locally with no request; e.g. a qq result with an openId but an
        // empty accessToken goes straight to onLoginFailed.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            LoginModel.getInstance().onLoginFailed();
            finish();
            return;
        }
        LoadingManager.getInstance().show(this, "");
        LoginRequest request = new LoginRequest();
        request.loginType = loginType;
        request.isBind = false;
        request.thirdPartyId = openId;
        request.authCode = accessToken;
        // The activity stays open under the loading dialog until loginHandler gets the reply.
        request.sendRequest(loginHandler);
    }
}
