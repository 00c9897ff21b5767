/*
 * Runs LINE sign-in, account switching, binding or unbinding in a short-lived activity chosen by
 * the "LoginIntention" extra: 0 logs in, 3 switches account, 1 binds and 2 unbinds. Except for an
 * unbind started directly from onCreate, it first opens the LINE login screen with profile scope.
 * On success it sends the LINE user id to a backend request with login type 8. Each request
 * replies to resultHandler, which dispatches on message code and intention, notifies LoginModel,
 * the shared listeners or loginCallback, and then finishes the activity.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.ykhw.sgsmjz.R;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ApiAccessor;
import app.pay.core.YkhwApiFactory;
import app.pay.core.ToastHelper;
import app.model.LoginModel;
import game.payment.model.GameOrder;
import app.account.UserUnbindThirdAccountProcess;
import app.login.thirdparty.LoginRequest;
import app.callback.IntStringCallback;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * LINE 登录、绑定、解绑的中转页面
 */
public class YKHWLineLoginActivity extends YKHWBaseActivity{

	private String tag = "YKHWLineLoginActivity";
	/**
	 * Request code for the LINE login screen; onActivityResult ignores results that carry any
	 * other code.
	 */
	private int requestCode = 1001;
	/**
	 * Read once in onCreate with default 0; decides which request follows a LINE login and how
	 * resultHandler reports its reply.
	 */
	private int loginIntention;
    /**
     * Set to the factory's payment listener only for binding and unbinding. It stays null for
     * intentions 0 and 3, so the loginCallback calls in resultHandler are skipped then.
     */
    private IntStringCallback loginCallback;
    private ProgressDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The overlay is shown on the factory's activity rather than this one. It is dismissed in
        // onActivityResult and in resultHandler.
        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
        loginIntention = getIntent().getIntExtra("LoginIntention",0);
        // Intention 2 from onCreate unbinds straight away with an empty user id and never opens
        // the LINE login screen.
        if(loginIntention == 2) {
            sendTokenRequest("");
        } else {
            startLineLogin(this, getResources().getString(R.string.line_channel_id));
        }
	}

	/**
	 * line sdk 登录
	 * @param context 上下文
	 * @param channelId line channel id
	 */
    private void startLineLogin(final Context context, String channelId) {
        try {
			Logger.i(tag, "line appid=="+channelId);
	    	// With no channel id the activity closes after only a toast; no callback or login
	    	// listener is notified.
	    	if (StringUtils.isEmptyOrNullString(channelId)) {
				Logger.i(tag, "sdk# line channelld is null !");
	    		ToastHelper.showMessageOnUi(context, "line channelld is null !");
	    		finish();
	    		return;
	    	}
			Log.e(tag, "line 开始登录");
            // The result returns to onActivityResult under this.requestCode. An exception while
            // building or starting the intent is only logged.
            startActivityForResult(LineLoginApi.getLoginIntent(context, channelId, new LineAuthenticationParams.Builder().scopes(Arrays.asList(Scope.PROFILE)).build()), this.requestCode);

        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

	@SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler(){
        @Override
		public void handleMessage(Message msg) {
        	// Every reply first removes the overlay, and the finish() after the switch closes the
        	// activity for every message code, unknown ones included.
        	LoadingManager.getInstance().dismiss();
        	switch(msg.what){
        	case 258:
				Logger.d(tag, "line login success");
				// Plain login hands the GameOrder in msg.obj to LoginModel. Intention 3 first
				// notifies the share listener with 3 and then passes a JSON marking a switch.
				if(loginIntention == 0) {
					LoginModel.getInstance().handleLoginResult(false, true, false, false, (GameOrder)msg.obj, "");
				} else if(loginIntention == 3) {
					if(YkhwApiFactory.getInstance().getShareListener()!=null) {
						YkhwApiFactory.getInstance().getShareListener().accept(3, "");
					}
					//转换账号的逻辑
					try {
						JSONObject switchLogin = new JSONObject();
						switchLogin.put("type", "switch");
						switchLogin.put("channel", "line");
						switchLogin.put("extension", "");
						LoginModel.getInstance().handleLoginResult(false, true, true, false, (GameOrder)msg.obj,
								switchLogin.toString());
					} catch (Throwable t) {
						t.printStackTrace();
					}
				} else {
                    // Every other intention, 1 and 2 alike, is reported as a bind: loginCallback
                    // gets 1 and the login observer gets a JSON with type "bind".
                    if(loginCallback != null) {
                        loginCallback.accept(1, "Line 绑定成功");
                    }
                    try {
                        JSONObject bindLoginSuccess = new JSONObject();
                        bindLoginSuccess.put("type", "bind");
                        bindLoginSuccess.put("channel", "line");
                        bindLoginSuccess.put("extension", "");
                        ApiAccessor.getLoginObserver().onEvent(bindLoginSuccess.toString());
                    }catch (Throwable t) { t.printStackTrace(); }
				}
				break;
			case 259:
				Logger.d(tag, "line login fail");
				if(msg.obj!=null) {
					ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), (String)msg.obj);
				}
				// On failure, plain login goes to LoginModel.onLoginFailed, and the other
				// intentions pass -1 with the error text to loginCallback.
				if(loginIntention == 0) {
					LoginModel.getInstance().onLoginFailed();
				} else {
                    if(loginCallback != null) {
                        loginCallback.accept(-1, (String) msg.obj);
                    }
				}
				break;
            // loginCallback gets 2, and the observer gets a JSON with type "unbind".
            case 131:
                if(loginCallback != null) {
                    loginCallback.accept(2, "Line 解绑失成功");
                }
                try {
                    JSONObject unbindLoginSuccess = new JSONObject();
                    unbindLoginSuccess.put("type", "unbind");
                    unbindLoginSuccess.put("channel", "line");
                    unbindLoginSuccess.put("extension", "");
                    ApiAccessor.getLoginObserver().onEvent(unbindLoginSuccess.toString());
                } catch (Throwable t) { t.printStackTrace(); }
                break;
            // Passes -2 and the error text to loginCallback; with no break this case falls into
            // default, which only breaks.
            case 132:
                if(loginCallback != null) {
                    loginCallback.accept(-2,(String) msg.obj);
                }
                if(msg.obj!=null) {
                    ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), (String)msg.obj);
                }
            default:
			break;
        	}
			finish();
		}
    };

    /**
     * Used for intentions 0 and 3; it copies loginIntention into the request, which the inline
     * bind request in onActivityResult does not set.
     */
    private void sendLoginRequest(int loginType, String thirdPartyId) {
        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
        LoginRequest process = new LoginRequest();
        process.isBind = false;
        process.loginType = loginType;
        process.loginIntention = loginIntention;
        process.thirdPartyId = thirdPartyId;
        process.sendRequest(resultHandler);
    }
    /**
     * 调用接口进行 LINE 解绑
     * @param thirdPartyId LINE 用户id
     */
    private void sendTokenRequest(String thirdPartyId) {
        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
        // Picking the callback here routes unbind replies to the factory's payment listener; login
        // type 8 is the value used for LINE throughout.
        loginCallback = YkhwApiFactory.getInstance().getPaymentListener();
        UserUnbindThirdAccountProcess userUnbindThirdAccountProcess = new UserUnbindThirdAccountProcess();
        userUnbindThirdAccountProcess.loginType = 8;
        userUnbindThirdAccountProcess.thirdPartyId = thirdPartyId;
        userUnbindThirdAccountProcess.sendRequest(resultHandler);
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
    	// The overlay is removed before the result is read; the success paths show it again when
    	// they send their request.
    	LoadingManager.getInstance().dismiss();
        super.onActivityResult(requestCode, responseCode, data);

        // Perform action on results
        if (requestCode == this.requestCode) {
        	// Only results for this activity's request code reach the LINE SDK parser.
        	LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    // Login successful
                    String userID = result.getLineProfile().getUserId();
                    Log.e("sdk", "Line登录成功~，userID:" + userID);
                    // An intention outside 0 to 3 matches no case here, so no request is sent.
                    switch (loginIntention) {
                        case 0:
                        case 3:
                            sendLoginRequest(8, userID);
                            break;
                        case 1:
                            // Binding builds its LoginRequest inline with isBind true and sets
                            // loginCallback before sending.
                            LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
                            loginCallback = YkhwApiFactory.getInstance().getPaymentListener();
                            LoginRequest process = new LoginRequest();
                            process.isBind = true;
                            process.loginType = 8;
                            process.thirdPartyId = userID;
                            process.sendRequest(resultHandler);
                            break;
                        case 2:
                           sendTokenRequest(userID);
                            break;
                    }
                    break;

                case CANCEL:
                    // Login canceled by user
                    Log.e("ERROR", "LINE Login Canceled by user.");
                    // Cancel and the other failure results close the activity without going
                    // through resultHandler, so no listener or callback is notified.
                    finish();
                    break;

                default:
                    // Login failed due to other error
                    Log.e("ERROR", "Login FAILED!");
                    Log.e("ERROR", result.getErrorData().toString());
                    finish();
            }
        } else {
            Log.e("ERROR", "Unsupported Request");
        }
    }

}
