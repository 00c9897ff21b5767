/*
 * Runs one third-party sign-in, chosen by the logintype extra, and passes its result to
 * YKHWControlResActivity. onCreate hands the intent extras to handleLoginType, which starts the
 * QQ, Weibo, Baidu, WeChat, Google, Facebook or Twitter flow. Each SDK answers through a callback
 * that calls a finishXxxLogin method; that method packs restype and the provider's ids or tokens
 * into a Bundle, starts the result activity and closes this one. onActivityResult routes results
 * by request code to the SDK that started them, so the SDK objects kept in fields must stay alive
 * until then. QQ, Weibo and Baidu failures still forward empty strings. Google, Facebook and
 * Twitter failures only finish, and WeChat finishes as soon as its request is sent.
 */
package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.Baidu;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.ykhw.sgsmjz.R;
import com.calmevia.paysdk.utils.WeiboTokenStore;
import com.calmevia.paysdk.utils.Logger;

import app.model.LoginModel;
import app.config.ValidationRules;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 第三方登陆
 */
public class ThirdLoginActivity extends YKHWBaseActivity {
    private static final String TAG2 = "ThirdLoginActivity";

    /**
     * Set in startBaiduLogin and read by baiduListener.onComplete, which takes the token from this
     * client instead of from the callback Bundle.
     */
    private Baidu baiduClient;
    //qq
    private IUiListener qqListener = new IUiListener() {

        @Override
        public void onCancel() {
            Logger.log(TAG2, "qq cancel login");
            finishQQLogin("", "");
        }

        @Override
        public void onComplete(Object response) {
            Logger.trace(TAG2,"--QQ授权--");

            JSONObject obj = (JSONObject) response;
            if (null == response) {
                Logger.log(TAG2, "QQ授权失败");
                finishQQLogin("", "");
                return;
            }

            // An empty JSON response counts as failure, and the result screen gets empty openId
            // and accessToken.
            if (obj.length() == 0) {
                Logger.log(TAG2, "QQ授权失败");
                finishQQLogin("", "");
            } else {
                Logger.log(TAG2, "QQ授权成功");

                String openID = "";
                String accessToken = "";

                // If openid is missing, the first getString throws and both values stay ""; if
                // only access_token is missing, openID is kept and the token stays "".
                try {
                    openID = obj.getString("openid");
                    accessToken = obj.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.log(TAG2,"QQLogin,openId:"+openID);

                finishQQLogin(openID, accessToken);
            }

        }

        @Override
        public void onError(UiError e) {
            Logger.log(TAG2, "qq login: errorCode" + e.errorCode + ", errorMessage:"
                    + e.errorMessage + ", errorDetail:" + e.errorDetail);
            finishQQLogin("", "");
        }
    };
    //weibo
    private WeiboAuthListener weiboListener = new WeiboAuthListener() {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a token that parses and has a valid session counts as success; anything else
            // forwards empty uid and token.
            if (mAccessToken != null && mAccessToken.isSessionValid()) {
                // 保存 Token

                WeiboTokenStore.writeAccessToken(getApplicationContext(), mAccessToken);
                // The uid is read back from WeiboTokenStore through the context field set in
                // onCreate, not taken from mAccessToken directly.
                Oauth2AccessToken oa = WeiboTokenStore.readAccessToken(context);
                String wbuid=oa.getUid();
                Logger.log(TAG2,"wbuid:"+wbuid);
                finishWeiboLogin(wbuid, mAccessToken.getToken());
            }
            else {
                finishWeiboLogin("", "");
            }
        }

        @Override
        public void onCancel() {
            // The result activity is started before the cancel is logged.
            finishWeiboLogin("", "");
            Logger.log(TAG2,"wb cancel login");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            finishWeiboLogin("", "");
            Logger.log(TAG2,"wb login:"+ e.getMessage());
        }
    };
    //baidu
    private BaiduDialog.BaiduDialogListener baiduListener = new BaiduDialog.BaiduDialogListener() {
        @Override
        public void onBaiduException(BaiduException exception) {
            Logger.log(TAG2,"bd login Exception:"+exception.getMessage());
            finishBaiduLogin("");
        }

        @Override
        public void onCancel() {
            Logger.log(TAG2,"bd cancel login");
            finishBaiduLogin("");
        }
        @Override
        public void onComplete(Bundle values) {
            // The callback Bundle is not used; the token comes from baiduClient's
            // AccessTokenManager, so baiduClient must still be set at this point.
            AccessTokenManager mAccessTokenManager = baiduClient.getAccessTokenManager();
            String accessToken = mAccessTokenManager.getAccessToken();
            finishBaiduLogin(accessToken);
        }
        @Override
        public void onError(BaiduDialogError error) {
            Logger.log(TAG2,"bd login DialogError:"+error.getMessage());
            finishBaiduLogin("");
        }
    };
    /**
     * Passed to startActivityForResult for the Google sign-in intent and matched again in
     * onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 1200;

    /**
     * These three fields stay null until their flow starts; onActivityResult checks them and
     * forwards results only to those that exist.
     */
    private SsoHandler ssoHandler;
    private CallbackManager facebookCallbackManager;
    private TwitterAuthClient twitterAuthClient;

    /**
     * Set to this in onCreate and used by the Weibo listener and startWeiboLogin.
     */
    private Context context;

    /***
     * 处理googlesign登录后的结果，主要是获取uid与idtoken
     * @param task
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        // On failure this reports to LoginModel and finishes without opening the result activity.
        try {
            // getResult throws ApiException when the sign-in intent did not produce an account.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            finishGoogleLogin(account);
        } catch (ApiException e) {
            Logger.log(TAG2, "signInResult:failed code=" + e.getStatusCode());
            e.printStackTrace();
            LoginModel.getInstance().onLoginFailed();
            finish();
        }
    }

    /**
     * Baidu sends only an accessToken, which is "" on every failure path; the other finish methods
     * follow the same Intent-and-finish pattern with their own keys.
     */
    private void finishBaiduLogin(String at) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "bdlogin");
        bundle.putString("accessToken", at);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void finishFacebookLogin(AccessToken accessToken) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "facebooklogin");
        // Facebook forwards the SDK's user id and token string under uid and token.
        bundle.putString("uid", accessToken.getUserId());
        bundle.putString("token", accessToken.getToken());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void finishGoogleLogin(GoogleSignInAccount gsa) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "googlelogin");
        // idToken is filled because startGoogleLogin requests it with the default_web_client_id
        // resource; email is filled because requestEmail is set.
        bundle.putString("account", gsa.getEmail());
        bundle.putString("id", gsa.getId());
        bundle.putString("idToken", gsa.getIdToken());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void finishQQLogin(String openId, String accessToken) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "qqlogin");
        bundle.putString("openId", openId);
        bundle.putString("accessToken", accessToken);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void finishTwitterLogin(String uid, String name) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        // Twitter sends a user id and user name but no token.
        bundle.putString("restype", "twitterlogin");
        bundle.putString("uid", uid);
        bundle.putString("uname", name);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void finishWeiboLogin(String uid, String token) {
        Intent intent = new Intent(this, YKHWControlResActivity.class);
        Bundle bundle = new Bundle();
        // Weibo uses its own key name wbuid for the uid.
        bundle.putString("restype", "wblogin");
        bundle.putString("wbuid", uid);
        bundle.putString("accessToken", token);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 处理登录逻辑，根据登录类型确定对应的分支
     *
     * @param extras 数据bundle
     */
    private void handleLoginType(Bundle extras) {

        if (extras != null) {

            // A missing logintype becomes "", which matches no branch, so no flow starts and the
            // activity stays open.
            String logintype = extras.getString("logintype", "");
            Logger.log(TAG2,"logintype:"+logintype);

            if ("qqlogin".equals(logintype)) {
                startQQLogin(extras.getString("qqappid",""));
            } else if ("qqloginoff".equals(logintype)) {
                // Logout only clears the QQ session; nothing is reported and the activity does not
                // finish here.
                logoutQQ(extras.getString("qqappid"));
            } else if ("wblogin".equals(logintype)) {
                // When wbredirectUrl is absent, the fixed URL given here is used as the redirect.
                startWeiboLogin(extras
                        .getString("wbappkey", ""), extras
                        .getString("wbredirectUrl", "http://open.weibo.com/apps/APP_KEY/privilege/oauth"), extras.getString("wbsoap", ""));
            } else if ("bdlogin".equals(logintype)) {
                startBaiduLogin(extras.getString("bdclientid", ""));
            } else if ("wxlogin".equals(logintype)) {
                // The app id is stored in the static ValidationRules field because
                // startWeixinLogin reads it from there, so this assignment must come first.
                ValidationRules.wxAppId = extras.getString("wxappid", "");
                startWeixinLogin();
            } else if ("googlelogin".equals(logintype)) {
                startGoogleLogin();
            } else if ("facebooklogin".equals(logintype)) {
                startFacebookLogin();
            } else if ("twitterlogin".equals(logintype)) {
                startTwitterLogin();
            }
        }else{
            // Intent extras that are null are reported to LoginModel as a failed login.
            LoginModel.getInstance().onLoginFailed();
            finish();
        }
    }

    /**
     * 开启微信登录
     */
    void startWeixinLogin() {
        Logger.trace(TAG2,"start wx login");
        // Uses the static ValidationRules.wxAppId set in handleLoginType.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, ValidationRules.wxAppId);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxapi.sendReq(req);
        // The activity finishes as soon as the request is sent and does not wait for the WeChat
        // response.
        finish();
    }

    /***
     * 开启百度登陆
     * @param appid
     */
    void startBaiduLogin(String appid) {
        Logger.log(TAG2,"clientId:"+appid);
        // A new client is made on each call and kept in the field for baiduListener.
        baiduClient = new Baidu(appid, this);
        baiduClient.authorize(ThirdLoginActivity.this, false, true, baiduListener);
    }

    /**
     * 开启facebook登陆
     *
     */
    void startFacebookLogin() {
        // A new callback manager is made and registered before login starts, so that
        // onActivityResult can forward the Facebook result to it.
        facebookCallbackManager = CallbackManager.Factory.create();

        // 回调
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Logger.log(TAG2, "facebook：onSuccess:");
                AccessToken accesst = result.getAccessToken();
                Logger.log(TAG2, "facebook：onSuccess:" + accesst.getApplicationId());
                Logger.log(TAG2, "facebook：onSuccess:" + accesst.getUserId());
                finishFacebookLogin(result.getAccessToken());
            }
            @Override
            public void onCancel() {
                Logger.log(TAG2, "facebook：onCancel:");
                finish();
            }
            @Override
            public void onError(FacebookException error) {
                Logger.log(TAG2, "facebook：onError:");
                finish();
            }
        });
        // An existing token that has not expired skips the login screen and is forwarded at once.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        Logger.log(TAG2, "facebook：isLoggedIn:" + isLoggedIn);
        if (isLoggedIn) {
            finishFacebookLogin(accessToken);
        } else {
            // Only the public_profile read permission is requested.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    /***
     * 开启google登陆
     *
     */
    void startGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient ms = GoogleSignIn.getClient(this, gso);
        // A previously signed-in account is reused without showing any UI; only a null account
        // launches the sign-in intent.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account == null) {
            startActivityForResult(ms.getSignInIntent(), RC_GOOGLE_SIGN_IN);
        } else {
            finishGoogleLogin(account);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(TAG2, "onActivityResult:" + requestCode);
        // Results with these two request codes go to the Tencent SDK with qqListener, which then
        // calls finishQQLogin.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == RC_GOOGLE_SIGN_IN) {
            // google登录.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else if (twitterAuthClient != null && requestCode == twitterAuthClient.getRequestCode()) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        } else {
            // weibo
            if (ssoHandler != null) {
                // Any request code not matched above is offered to both the Weibo and Facebook
                // handlers, whichever has been created.
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
            // facebook
            if (facebookCallbackManager != null) {
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before handleLoginType runs, because the Weibo path uses context to build
        // AuthInfo and the SsoHandler.
        context = this;
        // 获取Intent

        Bundle extras = getIntent().getExtras();
        handleLoginType(extras);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onDestroy, a Baidu completion can no longer reach the client's token manager.
        if (baiduClient != null) {
            baiduClient = null;
        }
    }

    /**
     * 开启QQ登录
     *
     * @param appid QQ的appid
     */
    void startQQLogin(String appid) {
        // With no valid session, login uses scope "all" and reports back through qqListener.
        Tencent tencent = Tencent.createInstance(appid, this);
        // With a valid session, no login starts and the existing session is forwarded.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", qqListener);
        } else {
            finishQQLogin(tencent.getOpenId(), tencent.getAccessToken());
        }
    }

    /***
     * QQ登出
     * @param appid
     */
    void logoutQQ(String appid) {
        // A separate Tencent instance is made for the given app id, and logout happens only if its
        // session is valid.
        Tencent tencent = Tencent.createInstance(appid, this);
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }
    }

    /**
     * 开启twitter登录
     */
    void startTwitterLogin() {
        // The Twitter SDK is initialized on every call, before the session manager is read.
        Twitter.initialize(this);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //设置 Debug Log 模式
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The OkHttp client logs requests at BASIC level and backs the API client registered
        // below.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();

        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        // An active session gets a user API client; otherwise a guest API client is registered.
        if (session != null) {
            TwitterApiClient twitterApiClient = new TwitterApiClient(session, client);
            TwitterCore.getInstance().addApiClient(session, twitterApiClient);
        } else {
            TwitterApiClient twitterApiClient = new TwitterApiClient(client);
            TwitterCore.getInstance().addGuestApiClient(twitterApiClient);
        }

        // The auth client is created once and kept, so onActivityResult can match its request
        // code.
        if (twitterAuthClient == null) {
            twitterAuthClient = new TwitterAuthClient();
        }
        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> twitterSessionResult) {
                Log.e("tw_login", "success==" + twitterSessionResult.data.getUserId());
                Log.e("tw_login", "success==" + twitterSessionResult.data.getUserName());
                // The numeric user id is turned into a String because the result Bundle stores
                // strings.
                finishTwitterLogin(String.valueOf(twitterSessionResult.data.getUserId()), twitterSessionResult.data.getUserName());
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
                Log.e("tw_login", "onCancel==" + e.getMessage());
                e.printStackTrace();
                finish();
            }
        });
    }

    /***
     * weibo登陆
     * @param appkey
     * @param redirectUrl
     * @param soap
     */
    void startWeiboLogin(String appkey, String redirectUrl, String soap) {

        AuthInfo authInfo = new AuthInfo(context, appkey, redirectUrl, soap);

        // context is this activity, so the cast holds. The handler is kept in a field so
        // onActivityResult can pass it the Weibo result.
        ssoHandler = new SsoHandler((Activity) context, authInfo);
        ssoHandler.authorize(weiboListener);
    }

}
