/*
 * Runs the Google third-party account flow in one of four modes stored in loginType. launchLogin
 * saves the mode and opens ThirdLoginActivity with the googlelogin extra; mode 2 skips the screen
 * and unbinds with an empty id. login(userID) then sends a plain login (modes 0 and 3), a bind
 * (mode 1) or an unbind (mode 2), each with login type 9. Replies come back to the handler, which
 * uses the same stored mode to choose between LoginModel, the payment listener and the login
 * observer, so the mode must not change while a request is in flight.
 */
package app.login.third;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calmevia.paysdk.activity.ThirdLoginActivity;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.LoadingManager;

import app.pay.core.ApiAccessor;
import app.pay.core.ToastHelper;
import app.model.LoginModel;
import game.payment.model.GameOrder;
import app.account.UserUnbindThirdAccountProcess;
import app.login.thirdparty.LoginRequest;
import app.callback.IntStringCallback;
import app.callback.CodeMessageCallback;

import org.json.JSONObject;

public class GoogleLoginManager {
    private static final String TAG = "GoogleThirdLogin";

    /**
     * Built lazily by getInstance; the handler field is created in that first construction and so
     * uses the calling thread's Looper.
     */
    private static GoogleLoginManager instance = null;
    public static int REQUEST_CODE = 4608;

    /**
     * 登录类型
     */
    private int loginType;
    private CodeMessageCallback accountListener;
    /**
     * Assigned only in the bind and unbind modes, so in modes 0 and 3 it holds an older listener
     * or null.
     */
    private IntStringCallback listener;

    private GoogleLoginManager() {
    }

    public static GoogleLoginManager getInstance() {
        if (instance == null) {
            instance = new GoogleLoginManager();
        }
        return instance;
    }

    public void login(String userID) {
        Logger.debug(TAG, "userID:" + userID);
        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
        // A mode outside 0 to 3 matches no case, and no request is sent.
        switch (loginType) {
            case 0:
            case 3: {
                LoginRequest req = new LoginRequest();
                // Type 9 with isBind false is a plain login; the mode, 0 or 3, is forwarded as
                // loginIntention.
                req.loginType = 9;
                req.isBind = false;
                req.thirdPartyId = userID;
                req.loginIntention = loginType;
                req.sendRequest(handler);
                break;
            }
            case 1: {
                listener = YkhwApiFactory.getInstance().getPaymentListener();
                LoginRequest req = new LoginRequest();
                req.loginType = 9;
                // The same request with isBind true binds userID instead of logging in, and no
                // loginIntention is set.
                req.isBind = true;
                req.thirdPartyId = userID;
                req.sendRequest(handler);
                break;
            }
            case 2: {

            	listener = YkhwApiFactory.getInstance().getPaymentListener();
            	// userID is empty here when launchLogin triggered the unbind, so thirdPartyId is
            	// sent empty with type 9.
            	UserUnbindThirdAccountProcess umac = new UserUnbindThirdAccountProcess();
				umac.loginType = 9;
				umac.thirdPartyId = userID;
				umac.sendRequest(handler);
                break;
            }
        }
    }

    /**
     * The mode is saved before the activity check, so the handler sees it even when the method
     * fails early.
     */
    public void launchLogin(int loginType) {
        Logger.info(TAG, "lunchGoogleLogin");
        this.loginType = loginType;
        Activity activity = YkhwApiFactory.getInstance().getActivity();

        if (activity == null) {
            LoginModel.getInstance().onLoginFailed();
            Logger.error(TAG, "activity is null");
            return;
        }
        // Mode 2 calls login directly, because an unbind needs no Google sign-in screen.
        if (loginType == 2) {
            login("");
            return;
        }
        /**
         * 跳转到Google登录界面
         */
        Intent intent = new Intent(activity, ThirdLoginActivity.class);
        Bundle mBundle = new Bundle();
        // googlelogin is the value ThirdLoginActivity receives under the logintype key.
        mBundle.putString("logintype", "googlelogin");
        intent.putExtras(mBundle);
        activity.startActivity(intent);

    }

    /**
     * Every reply first dismisses the loading indicator shown by login, whatever its code.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        	LoadingManager.getInstance().dismiss();
            switch (msg.what) {
            	
                // On code 258, modes 0 and 3 expect msg.obj to be a GameOrder, and the other modes
                // treat the reply as a bind success.
                case 258:
                	Logger.warn(TAG, "login success");
                	//登录成功
                	if (loginType == 0) {
                		// In mode 0 the order goes to LoginModel with no observer message.
                		GameOrder gameOrder = (GameOrder) msg.obj;
                        LoginModel.getInstance().handleLoginResult(false,true,false,false,gameOrder ,"");
                    } else if (loginType == 3) {
                        // In mode 3 the share listener, if set, gets code 3, and LoginModel
                        // receives a switch event for channel google as a JSON string.
                        if(YkhwApiFactory.getInstance().getShareListener()!=null){
                            YkhwApiFactory.getInstance().getShareListener().accept(3,"");
                        }
                        try {
                            JSONObject generalObserverMsg = new JSONObject();
                            generalObserverMsg.put("type", "switch");// 切换
                            generalObserverMsg.put("channel", "google");
                            generalObserverMsg.put("extension", "");
                            GameOrder gameOrder3 = (GameOrder) msg.obj;
                            LoginModel.getInstance().handleLoginResult(false,true,true,false,gameOrder3 ,generalObserverMsg.toString());
                        } catch (Throwable ignore) {
                        	// Exceptions from the JSON build or from handleLoginResult are only
                        	// printed.
                        	ignore.printStackTrace();
                        }
					} else {
						//绑定第三方账号成功
						if (listener != null) {
							
							listener.accept(1, "第三方帐号 绑定成功");
							
						}
						// Unlike the success replies in modes 0 and 3, the bind event is sent to
						// the login observer whether or not a listener is set.
						try {
                            JSONObject generalObserverMsg = new JSONObject();
                            generalObserverMsg.put("type", "bind");// 绑定
                            generalObserverMsg.put("channel", "google");
                            generalObserverMsg.put("extension", "");
                            ApiAccessor.getLoginObserver().onEvent(generalObserverMsg.toString());
                        } catch (Throwable ignore) {
                        	ignore.printStackTrace();
                        }
					}
                    break;
                // Code 259 means the request failed; a non-null msg.obj is toasted as the error
                // text.
                case 259:
                	//登录失败
                	Logger.warn(TAG, "login fail");
                	//toast错误信息
                	if(msg.obj!=null){
  					  ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(),(String)msg.obj);
                	}
                    // Mode 0 reports to LoginModel; every other mode sends -1 with the text to the
                    // listener when one is set.
                    if (loginType == 0) {
                        LoginModel.getInstance().onLoginFailed();
                    } else {
                		if (listener != null) {
                			listener.accept(-1, (String) msg.obj);
                		}
    				}
                    break;
                // Code 131 means the unbind succeeded: 2 goes to the listener, and an unbind event
                // for channel google always goes to the login observer.
                case 131:
                	//解绑账号成功
                	if (listener != null) {
            			listener.accept(2, "第三方帐号 解绑成功");
					}
                	try {
                        JSONObject generalObserverMsg = new JSONObject();
                        generalObserverMsg.put("type", "unbind");// 解绑
                        generalObserverMsg.put("channel", "google");
                        generalObserverMsg.put("extension", "");
                        ApiAccessor.getLoginObserver().onEvent(generalObserverMsg.toString());
                    } catch (Throwable ignore) {
                    	ignore.printStackTrace();
                    }
                    break;
                // Code 132 means the unbind failed: the listener gets -2, then any error text is
                // toasted.
                case 132:
                	//解绑账号失败
                	if (listener != null) {
                		listener.accept(-2, (String) msg.obj);
                	}
                	if(msg.obj!=null){
          				  ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(),(String)msg.obj);
                     }
                    break;
            }
        };
    };
}
