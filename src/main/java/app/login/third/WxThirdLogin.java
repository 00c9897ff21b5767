/*
 * Runs WeChat login, binding and unbinding through a lazily created singleton. startLogin stores
 * the mode and opens ThirdLoginActivity with the WeChat app id. handleWxCode later turns an auth
 * code into a LoginRequest or UserUnbindThirdAccountProcess, whose reply reaches the shared
 * handler. The handler reads the stored loginType and listener to report either to LoginModel or
 * to the payment listener, so startLogin must set the mode before handleWxCode runs.
 */
package app.login.third;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calmevia.paysdk.activity.ThirdLoginActivity;
import com.calmevia.paysdk.utils.Logger;

import game.payment.model.GameOrder;
import app.callback.IntStringCallback;
import app.model.LoginModel;
import app.account.UserUnbindThirdAccountProcess;
import app.login.thirdparty.LoginRequest;

public class WxThirdLogin
{
    private static final String TAG = "WXThirdLogin";

    private static WxThirdLogin  instance;

    // 0 = login, 1 = bind, 2 = unbind
    private int                  loginType;

    /**
     * Assigned only when a bind or unbind request starts; the plain-login path leaves it as it
     * was.
     */
    private IntStringCallback    listener;

    private WxThirdLogin()
    {

    }

    public static WxThirdLogin getInstance()
    {
        if (instance == null)
        {
            instance = new WxThirdLogin();
        }
        return instance;
    }

    public void startLogin(int loginType, String wxAppId)
    {
        this.loginType = loginType;
        Activity act = YkhwApiFactory.getInstance().getActivity();
        // No activity means no screen to start, so failure goes to LoginModel regardless of mode.
        if (act == null)
        {
            LoginModel.getInstance().onLoginFailed();
            Logger.warn(TAG, "activity is null");
            return;
        }

        launchLoginActivity(act, wxAppId);
    }

    /**
     * Does not touch loginType, so a direct call keeps whatever mode was last stored.
     */
    public void launchLoginActivity(Context context, String wxAppId)
    {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("logintype", "wxlogin");
        // The app id travels as an extra next to the provider name.
        bundle.putString("wxappid", wxAppId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Unlike the Twitter flow, no loading dialog is dismissed and no toast is shown;
            // results go only to LoginModel or the listener.
            switch (msg.what)
            {
                case 259:
                {
                    Logger.error(TAG, "wxlogin fail");
                    // Plain login reports failure to LoginModel; other modes hand the server
                    // message to the listener with code -1.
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
                    break;
                }

                case 258:
                {
                    Logger.error(TAG, "wxlogin success");
                    if (loginType == 0)
                    {
                        LoginModel.getInstance().handleLoginResult(false, true, false, false, (GameOrder) msg.obj, "");
                    }
                    else
                    {
                        // Every mode other than plain login is treated as a bind here and reports
                        // code 1.
                        if (listener != null)
                        {
                            listener.accept(1, "微信 绑定成功");
                        }
                    }
                    break;
                }
                case 131: // 解绑微信成功
                {
                    if (listener != null)
                    {
                        listener.accept(2, "微信 解绑成功");
                    }
                    break;
                }
                case 132: // 解绑微信失败
                {
                    if (listener != null)
                    {
                        // Unbind failure reports -2, which keeps it apart from the -1 of a failed
                        // bind.
                        listener.accept(-2, (String) msg.obj);
                    }
                    break;
                }
            }
        }
    };

    public void handleWxCode(String wxCode)
    {
        Logger.info(TAG, "wxCode:" + wxCode);
        // The stored mode picks the request; any value other than 0, 1 or 2 sends nothing.
        if (loginType == 0)
        {
            LoginRequest request = new LoginRequest();

            request.isBind = false;
            request.loginType = 3;
            request.authCode = wxCode;
            request.sendRequest(handler);
        }
        else if (loginType == 1)
        {
            // The payment listener is captured when the bind starts, so its reply goes to the
            // listener current at that moment.
            listener = YkhwApiFactory.getInstance().getPaymentListener();

            LoginRequest request = new LoginRequest();
            request.isBind = true;
            request.loginType = 3;
            request.authCode = wxCode;
            // Only the bind request sets isSwitch; the plain login request leaves it untouched.
            request.isSwitch = true;
            request.sendRequest(handler);
        }
        else if (loginType == 2)
        {
            listener = YkhwApiFactory.getInstance().getPaymentListener();
            
            // Unbinding also needs a fresh auth code, sent with the same channel value 3 as login.
            UserUnbindThirdAccountProcess unbind = new UserUnbindThirdAccountProcess();
            unbind.loginType = 3;
            unbind.authCode = wxCode;
            unbind.sendRequest(handler);
        }
    }
}
