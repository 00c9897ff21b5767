/*
 * Both calls put the phone and the current game id into a form and post it through the shared
 * request object, which must be set before either call is made. A send only logs the server's
 * reply and gives the caller nothing back but the request. A check hands its reply to the caller's
 * callback. The activity and context fields are public and are not read here.
 */
package sdk.emailbind;

import android.app.Activity;
import android.content.Context;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts a verification code to a phone and checks a code the user typed, as EmailVerifyProcess
 * does for mail.
 */
public class PhoneCodeSender {
    private static final String TAG = "PhoneCodeSender";

    public Activity activity;
    public Context context;
    public PostRequest request;

    /**
     * Posted with request id 1. Success and failure both go only to the log, so the caller cannot
     * learn from this call whether a text went out.
     */
    public PostRequest sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        request.post(1, UrlConfig.getInstance().getSendSmsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                Logger.debug(TAG, "send code: " + ParamUtil.parseResponse(response));
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.debug(TAG, "send code failed: " + msg);
            }
        });
        return request;
    }

    /**
     * Posted with request id 2. This class does nothing with the outcome; whether the code was
     * right is up to the given callback.
     */
    public PostRequest verifyPhone(String code, String phone, ResponseCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("phone", phone);
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        request.post(2, UrlConfig.getInstance().getVerifySmsUrl(), params, callback);
        return request;
    }
}
