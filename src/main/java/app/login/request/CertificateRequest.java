/*
 * The request is built with a result handler and its own HttpClient. post checks the URL and
 * parameters, POSTs them, then decodes and parses the JSON reply. Success sends age_status as a
 * String, not an Integer, so receivers must read msg.obj as text. Network errors, JSON errors and
 * server failures all become 89 with a text, and nothing is delivered when the handler is null.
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
 * Sends a real name and ID card number for verification; success carries the age status. Results reach the handler as 88 (success) or 89 (failure text).
 */
public class CertificateRequest {
    private static final String TAG = "CertificateRequest";
    /**
     * Optional; when it is null, sendResult drops every outcome.
     */
    Handler handler;
    HttpClient httpClient;

    public CertificateRequest(Handler handler) {
        httpClient = new HttpClient();
        this.handler = handler;
    }

    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        // Messages are only sent when a handler exists; otherwise the result is lost.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void post(String url, RequestParams params) {
        // Missing input is reported as 89 at once, without a network call.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(89, "参数为空");
            return;
        }
        Logger.log(TAG, "fun#post url = " + url);
        // Results come back through the callback once the request finishes, and the handler moves
        // them to its own thread.
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.log(TAG, "onFailure " + msg);
                sendResult(89, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                String content = ResponseUtil.decodeResponse(response);
                try {
                    JSONObject res = new JSONObject(content);
                    int status = res.optInt("status");
                    if (status == 200 || status == 1) {
                        // optString with a fallback: {"status":200,"age_status":2} gives "2". If
                        // age_status is absent, return_msg is used, so
                        // {"status":1,"return_msg":"ok"} gives "ok". With neither key present the
                        // result is an empty string.
                        sendResult(88, res.optString("age_status", res.optString("return_msg")));
                    } else {
                        String msg = res.optString("return_msg");
                        // The server's text is used if it has one; otherwise ErrorMessages turns
                        // the status into a message, with 0 for a missing status.
                        sendResult(89, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // Reached when the decoded body is not valid JSON.
                    sendResult(89, "解析数据异常");
                }
            }
        });
    }
}
