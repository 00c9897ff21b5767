/*
 * Binds a phone to the current account in two steps on one screen: the send button posts a code
 * request whose reply comes back to codeHandler as a toast, and the bind button posts user, game,
 * phone and typed code to the update-user-data URL. Both fields are read fresh from the inputs on
 * each press. Any non-success reply leaves the screen open with a toast, so the user can resend or
 * retry.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calmevia.paysdk.utils.ErrorMessages;

import app.account.SendPhoneCodeRequest;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.pay.core.ToastHelper;
import app.url.UrlConfig;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds a phone to the signed-in account: a code is texted to the phone, and the phone is bound
 * with that code. On success the session holds the phone and the screen closes with RESULT_OK.
 */
public class YKHWBindPhoneActivity extends YKHWBaseActivity {
    private EditText phoneInput;
    private EditText codeInput;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * the main looper and SendPhoneCodeRequest replies run on the UI thread; what values other
     * than 49 and 50 are ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 49: code sent, 50: failure text
            if (msg.what == 49) {
                ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this, "验证码已发送");
            } else if (msg.what == 50) {
                // String.valueOf shows the text "null" instead of throwing when the request posts
                // no object.
                ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this, String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes("activity_ykhw_bind_phone"));
        phoneInput = (EditText) findViewById(getIdRes("et_mch_bind_phone"));
        codeInput = (EditText) findViewById(getIdRes("et_mch_bind_code"));
        Button sendButton = (Button) findViewById(getIdRes("btn_mch_bind_send_code"));
        Button bindButton = (Button) findViewById(getIdRes("btn_mch_bind_phone"));
        findViewById(getIdRes("iv_mch_header_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and no request is sent.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this, "请输入手机号");
                    return;
                }
                SendPhoneCodeRequest request = new SendPhoneCodeRequest();
                // The code request goes by the session's account name, while the bind call below
                // goes by user id.
                request.setAccount(SessionManager.getInstance().getAccountName());
                request.setPhone(phone);
                request.post(codeHandler);
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
            }
        });
    }

    /**
     * Both values arrive trimmed; phone is final because the success callback stores it in the
     * session.
     */
    private void bindPhone(final String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastHelper.showMessageOnUi(this, "请输入手机号和验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        // The "code" key holds the literal "phone"; the code the user typed travels as sms_code.
        params.put("code", "phone");
        params.put("phone", phone);
        params.put("sms_code", code);
        // The callback parses the body itself; a body that is not valid JSON ends in the catch and
        // its parse-error toast.
        new PostRequest().post(3, UrlConfig.getInstance().getUpdateUserDataUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    // Both 200 and 1 count as success; a missing status reads as 0 through optInt
                    // and takes the error branch.
                    if (status == 200 || status == 1) {
                        // Stored before finish so the caller already sees the phone in the session
                        // when it handles RESULT_OK.
                        SessionManager.getInstance().setExtraInfo(phone);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String msg = json.optString("return_msg");
                        // The server's return_msg is preferred; an empty or absent one falls back
                        // to the text ErrorMessages keeps for that status.
                        ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this,
                                TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (Exception e) {
                    ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this, "解析数据异常");
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // The error and its message are not shown, only a fixed toast, and the screen
                // stays open.
                ToastHelper.showMessageOnUi(YKHWBindPhoneActivity.this, "网络异常");
            }
        });
    }
}
