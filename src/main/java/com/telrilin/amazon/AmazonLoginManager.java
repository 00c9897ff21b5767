/*
 * Signs in with Amazon through AuthHelper, then fills the inherited params map and sends it to the
 * SDK server by the inherited login, bind or queryStatus call. The result reaches the caller's
 * callback. An Amazon sign-in error is re-wrapped as a Result of the caller's type. checkStatus
 * skips the sign-in step.
 */
package com.telrilin.amazon;

import android.app.Activity;

import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.api.SdkRequester;
import com.telrilin.amazon.model.AccountApi;
import com.telrilin.amazon.model.AuthHelper;
import com.telrilin.amazon.model.AuthInfo;
import com.telrilin.amazon.model.BindDetails;
import com.telrilin.amazon.model.LoginDetails;
import com.telrilin.amazon.model.SimpleResponse;

/**
 * Login with Amazon for the SDK: signs in with the Amazon account, then logs in to (or binds it
 * on) the SDK server under the platform tag "aw".
 */
public class AmazonLoginManager extends SdkRequester implements AccountApi<Activity> {
    /**
     * Created lazily on the first getInstance call and kept from then on.
     */
    private static AmazonLoginManager instance;
    private final AuthHelper authHelper = new AuthHelper();

    public static AmazonLoginManager getInstance() {
        if (instance == null) {
            instance = new AmazonLoginManager();
        }
        return instance;
    }

    /**
     * The step that runs with the account data once the Amazon sign-in succeeds.
     */
    private interface Signed {
        void run(AuthInfo info);
    }

    /**
     * On success, only next runs and callback is not touched, so next must report to it. On error,
     * the code and message are copied into a Result with null data.
     */
    private <T> void signIn(Activity activity, final Callback<T> callback, final Signed next) {
        authHelper.authorize(activity, new Callback<AuthInfo>() {
            @Override
            public void onSuccess(Result<AuthInfo> result) {
                next.run(result.data);
            }

            @Override
            public void onError(Result<AuthInfo> result) {
                callback.onError(new Result<T>(result.code, result.msg, null));
            }
        });
    }

    /**
     * putCommonParams runs first, then the account fields are added. A null user name is sent as
     * an empty string.
     */
    private void putAuth(AuthInfo info) {
        putCommonParams();
        params.put("type", SdkManager.PLATFORM_TAG);
        params.put("openid", info.userId);
        params.put("nickname", info.userName == null ? "" : info.userName);
        params.put("access_token", info.accessToken);
    }

    @Override
    public void login(Activity activity, final Callback<LoginDetails> callback) {
        signIn(activity, callback, new Signed() {
            @Override
            public void run(AuthInfo info) {
                putAuth(info);
                // The inherited request takes the platform tag, the params just filled and the
                // caller's callback.
                login(SdkManager.PLATFORM_TAG, params, callback);
            }
        });
    }

    @Override
    public void bind(Activity activity, final Callback<BindDetails> callback) {
        signIn(activity, callback, new Signed() {
            @Override
            public void run(AuthInfo info) {
                putAuth(info);
                // Adds user_id, set from the app secret, to the signed-in account's fields before
                // binding.
                params.put("user_id", SdkManager.getInstance().getAppSecret());
                bind(params, callback);
            }
        });
    }

    /**
     * Builds its params without an Amazon sign-in: common params, the platform tag and user_id
     * taken from the app secret.
     */
    @Override
    public void checkStatus(Activity activity, Callback<SimpleResponse> callback) {
        putCommonParams();
        params.put("type", SdkManager.PLATFORM_TAG);
        params.put("user_id", SdkManager.getInstance().getAppSecret());
        queryStatus(params, callback);
    }
}
