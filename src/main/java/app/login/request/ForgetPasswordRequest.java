/*
 * Posts a password-reset request and reports the outcome to a Handler as a Message: what 32 with
 * the server's return_msg on success, what 33 with a failure text otherwise. The caller supplies
 * the URL and prepared RequestParams, and the decoded reply is parsed as JSON and judged by its
 * status field.
 */
package app.login.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;

import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password after the code sent to the phone or mail was verified. Results reach the handler as 32 (success) or 33 (failure text).
 */
public class ForgetPasswordRequest {
    private static final String TAG = "ForgetPasswordRequest";
    Handler handler;
    HttpClient httpClient;

    public ForgetPasswordRequest(Handler handler) {
        httpClient = new HttpClient();
        this.handler = handler;
    }

    /**
     * Messages are dropped when no handler was given, so a null handler makes every call silent.
     */
    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void resetPassword(String url, RequestParams params) {
        // An empty URL or null params fails at once with what 33, without any network call.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(33, "参数为空");
            return;
        }
        Logger.log(TAG, "fun#post url = " + url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.log(TAG, "onFailure " + msg);
                sendResult(33, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                String content = ResponseUtil.decodeResponse(response);
                try {
                    JSONObject res = new JSONObject(content);
                    int status = res.optInt("status");
                    // Both 200 and 1 count as success; a missing or non-numeric status reads as 0
                    // through optInt and goes to the failure branch.
                    if (status == 200 || status == 1) {
                        sendResult(32, res.optString("return_msg"));
                    } else {
                        String msg = res.optString("return_msg");
                        // An empty return_msg falls back to ErrorMessages' text for the code, e.g.
                        // {"status":5} sends 33 with ErrorMessages.getMessage(5).
                        sendResult(33, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object also ends in what 33.
                    sendResult(33, "解析数据异常");
                }
            }
        });
    }
}
