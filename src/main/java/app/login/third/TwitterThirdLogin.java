/*
 * Drives Twitter sign-in, account binding, unbinding and account switching through one lazily
 * created singleton. launchLogin records the mode and opens ThirdLoginActivity, or for unbinding
 * goes straight to loginWithUserId. loginWithUserId then sends a LoginRequest or
 * UserUnbindThirdAccountProcess, and its reply arrives as a Message on the shared handler. The
 * handler reads the stored loginType and listener to decide whether to report to LoginModel, the
 * payment listener, the share listener or the login observer. Because those fields are shared
 * instance state, launchLogin must run before loginWithUserId, and a new flow started before a
 * reply arrives changes how that reply is read.
 */
package app.login.third;

import app.pay.core.YkhwApiFactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calmevia.paysdk.activity.ThirdLoginActivity;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;

import app.pay.core.ApiAccessor;
import app.pay.core.ToastHelper;
import game.payment.model.GameOrder;
import app.callback.IntStringCallback;
import app.model.LoginModel;
import app.account.UserUnbindThirdAccountProcess;
import app.login.thirdparty.LoginRequest;

import org.json.JSONObject;

public class TwitterThirdLogin
{
    private static final String TAG = "TwitterThirdLogin";

    /**
     * Single shared instance, created by getInstance on first use and never cleared here.
     */
    private static TwitterThirdLogin instance;

    // 0 = login, 1 = bind, 2 = unbind, 3 = switch account
    private int                    loginType;

    /**
     * Receives bind and unbind results; it is only reassigned in the bind and unbind branches of
     * loginWithUserId, so in other modes it keeps whatever was last assigned, or null.
     */
    private IntStringCallback      listener;

    private TwitterThirdLogin()
    {
    }

    public static TwitterThirdLogin getInstance()
    {
        if (instance == null)
        {
            instance = new TwitterThirdLogin();
        }
        return instance;
    }

    public void launchLogin(int loginType)
    {
        Logger.debug(TAG, "lunchTwitterLogin");
        // Stored first so that loginWithUserId and the later handler callback both read this
        // call's mode.
        this.loginType = loginType;
        Activity act = YkhwApiFactory.getInstance().getActivity();
        // Without an activity no screen can be opened, so the failure goes to LoginModel whatever
        // the mode.
        if (act == null)
        {
            LoginModel.getInstance().onLoginFailed();
            Logger.debug(TAG, "activity is null");
            return;
        }

        // Unbinding skips the Twitter screen and sends the unbind request at once.
        if (loginType == 2)
        {
            loginWithUserId("");
            return;
        }

        Intent intent = new Intent(act, ThirdLoginActivity.class);
        Bundle bundle = new Bundle();
        // This extra tells ThirdLoginActivity which provider to run.
        bundle.putString("logintype", "twitterlogin");
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    /**
     * Uses the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that first called getInstance.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The spinner shown in loginWithUserId is hidden for every reply code, including codes
            // no case below handles.
            LoadingManager.getInstance().dismiss();
            switch (msg.what)
            {
                case 259: // 失败
                {
                    Logger.error(TAG, "login fail");
                    // Plain login reports failure to LoginModel; bind, unbind and switch pass the
                    // server message to the listener with code -1.
                    if (loginType == 0)
                    {
                        LoginModel.getInstance().onLoginFailed();

                    }
                    else
                    {
                        if (listener != null)
                        {
                            listener.accept(-1, (String) msg.obj);
                        }
                    }

                    // Whatever the mode, a non-null message is also shown as a toast.
                    if (msg.obj != null)
                    {
                        ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), (String) msg.obj);
                    }
                    break;
                }

                case 258: // 登录成功
                {
                    Logger.error(TAG, "login success");
                    if (loginType == 0)
                    {
                        // The GameOrder carried in msg.obj is handed to LoginModel as an ordinary
                        // login.
                        LoginModel.getInstance().handleLoginResult(false, true, false, false, (GameOrder) msg.obj, "");
                    }
                    else if (loginType == 3)
                    {
                        // Switch mode tells the share listener code 3 first, then gives LoginModel
                        // the result with its third flag set and a note such as
                        // {"type":"switch","channel":"twitter","extension":""}.
                        if (YkhwApiFactory.getInstance().getShareListener() != null)
                        {
                            YkhwApiFactory.getInstance().getShareListener().accept(3, "");
                        }
                        try
                        {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("type", "switch");
                            jsonObj.put("channel", "twitter");
                            jsonObj.put("extension", "");
                            LoginModel.getInstance().handleLoginResult(false, true, true, false, (GameOrder) msg.obj, jsonObj.toString());
                        } catch (Throwable e)
                        {
                            // A JSON failure is only printed, so LoginModel then gets no switch
                            // result.
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Any remaining mode is treated as a bind: the listener gets code 1 and
                        // the login observer a bind event.
                        if (listener != null)
                        {
                            listener.accept(1, "第三方账号 绑定成功");
                        }
                        try
                        {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("type", "bind");
                            jsonObj.put("channel", "twitter");
                            jsonObj.put("extension", "");
                            ApiAccessor.getLoginObserver().onEvent(jsonObj.toString());
                        } catch (Throwable e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 131: // 解绑第三方成功
                {
                    if (listener != null)
                    {
                        listener.accept(2, "第三方账号 解绑成功");
                    }
                    try
                    {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("type", "unbind");
                        jsonObj.put("channel", "twitter");
                        jsonObj.put("extension", "");
                        ApiAccessor.getLoginObserver().onEvent(jsonObj.toString());
                    } catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
                // Unbind failure passes the reply code 132 itself to the listener, not the -1 used
                // for login failures.
                case 132: // 解绑第三方失败
                {
                    if (listener != null)
                    {
                        listener.accept(132, (String) msg.obj);
                    }

                    if (msg.obj != null)
                    {
                        ToastHelper.showMessageOnUi(YkhwApiFactory.getInstance().getActivity(), (String) msg.obj);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Relies on loginType already set by launchLogin, which picks the request sent here.
     */
    public void loginWithUserId(String userID)
    {
        Logger.debug(TAG, "userID:" + userID);

        LoadingManager.getInstance().show(YkhwApiFactory.getInstance().getActivity(), "");
        // Login and switch share one request, and only this branch copies the mode into
        // loginIntention, so 0 and 3 differ in the request.
        if (loginType == 0 || loginType == 3)
        {
            LoginRequest request = new LoginRequest();

            request.loginType = 7;
            request.isBind = false;
            request.thirdPartyId = userID;
            request.loginIntention = loginType;
            request.sendRequest(handler);
        }
        else if (loginType == 1)
        {
            // The payment listener is captured when the request starts, so the reply goes to the
            // listener current at that moment.
            listener = YkhwApiFactory.getInstance().getPaymentListener();
            LoginRequest request = new LoginRequest();
            request.loginType = 7;
            request.isBind = true;
            request.thirdPartyId = userID;
            request.sendRequest(handler);
        }
        else if (loginType == 2)
        {
            listener = YkhwApiFactory.getInstance().getPaymentListener();

            UserUnbindThirdAccountProcess unbind = new UserUnbindThirdAccountProcess();
            unbind.loginType = 7;
            unbind.thirdPartyId = userID;
            unbind.sendRequest(handler);
        }
    }

}
