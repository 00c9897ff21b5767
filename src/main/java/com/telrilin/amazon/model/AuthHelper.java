/*
 * Runs an Amazon identity authorization and reports the access token, user id and user name to a
 * single Callback. authorize sets the authorizing flag, lazily creates a RequestContext whose
 * listener forwards success, error or cancel, and then starts the request. retryAuthorize polls
 * for a token after 500 ms. The flag, the listener and the context are shared across both paths,
 * and the flag is cleared once a result is reported.
 */
package com.telrilin.amazon.model;

import android.app.Activity;
import android.os.Handler;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.telrilin.amazon.api.Callback;
import com.telrilin.amazon.api.Result;
import com.telrilin.amazon.api.SdkManager;

public class AuthHelper {
    /**
     * This is replaced on every authorize call. Callbacks read it when they fire, so each result
     * goes to the latest caller.
     */
    private Callback<AuthInfo> listener;
    /**
     * Stays true from authorize until a result is reported. retryAuthorize uses it to drop token
     * errors that arrive after the authorization has finished.
     */
    private boolean authorizing;
    private RequestContext authClient;
    /**
     * Runs on the UI thread, and authorize posts its request to the same thread afterwards, so the
     * context exists before the request builder reads it.
     */
    private void initAuthClient(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authClient = RequestContext.create(activity.getApplicationContext());
                authClient.registerListener(new com.amazon.identity.auth.device.api.authorization.AuthorizeListener() {
                    @Override
                    public void onSuccess(AuthorizeResult authorizeResult) {
                        authorizing=false;
                        if (listener!=null){
                            listener.onSuccess(new Result<AuthInfo>(SdkManager.SUCCESS_CODE,"success",new AuthInfo(authorizeResult.getAccessToken(),
                                    authorizeResult.getUser().getUserId(),authorizeResult.getUser().getUserName())));
                        }
                    }

                    @Override
                    public void onError(AuthError authError) {
                        authorizing=false;
                        if (listener!=null){
                            listener.onError(new Result<AuthInfo>(SdkManager.FAILURE_CODE,authError.getMessage(),null));
                        }
                    }

                    @Override
                    public void onCancel(AuthCancellation authCancellation) {
                        authorizing=false;
                        if (listener!=null){
                            // Cancellation is reported through onError with code 1 rather than -1,
                            // so callers can tell it apart from a failure.
                            listener.onError(new Result<AuthInfo>(SdkManager.OK_CODE,"用户取消授权:"+authCancellation.getDescription(),null));
                        }
                    }
                });
            }
        });

    }
    /**
     * Must be called on a thread that has a Looper, because new Handler() binds to the calling
     * thread. The token lookup uses SdkManager's activity and asks only for the profile and user
     * id.
     */
    public void retryAuthorize() {
        if (authClient != null) {
            authClient.onResume();
        }
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Scope[] scopes = new Scope[] {ProfileScope.profile(), ProfileScope.userId()};
                try {
                    com.amazon.identity.auth.device.api.authorization.AuthorizationManager.getToken(SdkManager.getInstance().getActivity().getApplication(), scopes, new Listener<AuthorizeResult, AuthError>() {
                        @Override
                        public void onSuccess(AuthorizeResult result) {
                            // A token counts only while an authorization is pending. Otherwise, or
                            // when there is no token, the caller gets "Auth failed" with -1.
                            if (authorizing && result != null && result.getAccessToken() != null) {
                                if (listener != null) {
                                    listener.onSuccess(new Result<AuthInfo>(SdkManager.SUCCESS_CODE,
                                            "success", new AuthInfo(result.getAccessToken(),
                                            result.getUser().getUserId(), result.getUser().getUserName())));
                                }
                                authorizing = false;
                            } else {
                                if (listener != null) {
                                    listener.onError(new Result<AuthInfo>(SdkManager.FAILURE_CODE,
                                            "Auth failed",
                                            null));
                                }
                            }
                        }

                        @Override
                        public void onError(AuthError ae) {
                            // Errors that arrive after the flow has finished are ignored, so a
                            // completed result is not followed by a stray failure.
                            if (authorizing) {
                                //授权监听发生了错误
                                if (listener != null) {
                                    listener.onError(new Result<AuthInfo>(SdkManager.FAILURE_CODE, ae.getMessage(),
                                            null));
                                }
                                authorizing = false;
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    if (listener != null) {
                        listener.onError(new Result<AuthInfo>(SdkManager.FAILURE_CODE, throwable.getMessage(),
                                null));
                    }
                }
            }
        },500);
    }

    public void authorize(final Activity activity, Callback<AuthInfo> listener) {
        authorizing=true;
        if (authClient==null){
            initAuthClient(activity);
        }

        this.listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Requests the profile, user id and postal code, and the result arrives
                    // through the listener registered in initAuthClient.
                    com.amazon.identity.auth.device.api.authorization.AuthorizationManager.authorize(new com.amazon.identity.auth.device.api.authorization.AuthorizeRequest.Builder(authClient).addScopes(ProfileScope.profile(),
                            ProfileScope.userId(),
                            ProfileScope.postalCode()).build());
                }catch (Exception e){
                    // A failure to start is reported as -1 with a message pointing to the API key,
                    // package name and signing setup.
                    AuthHelper.this.listener.onError(new Result<AuthInfo>(SdkManager.FAILURE_CODE, "初始化失败,检查应用的APIKEY 包名和签名"
                            , null));
                }
            }
        });

    }
}
