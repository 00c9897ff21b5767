/*
 * Asks the server for floating-ball settings and reports to a Handler: what 112 with a StatusInfo
 * on success, what 113 with a failure text otherwise. The request goes out as a POST with the
 * caller's URL and params, and the decoded reply is parsed as JSON and judged by its status field,
 * which must be 200 or 1.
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
 * Asks whether the floating ball is shown for this game, and its picture. Results reach the handler as 112 (success) or 113 (failure text).
 */
public class InitFloatingRequest {
    private static final String TAG = "InitFloatingRequest";
    Handler handler;
    HttpClient httpClient;

    public InitFloatingRequest(Handler handler) {
        httpClient = new HttpClient();
        this.handler = handler;
    }

    /**
     * Without a handler the result is silently dropped.
     */
    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void initFloating(String url, RequestParams params) {
        // Checked before sending: an empty URL or null params give what 113 and no request.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(113, "参数为空");
            return;
        }
        Logger.log(TAG, "fun#post url = " + url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.log(TAG, "onFailure " + msg);
                sendResult(113, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                String content = ResponseUtil.decodeResponse(response);
                try {
                    JSONObject res = new JSONObject(content);
                    int status = res.optInt("status");
                    if (status == 200 || status == 1) {
                        app.model.StatusInfo info = new app.model.StatusInfo();
                        // StatusInfo is reused here: code holds suspend_status, which defaults to
                        // 1 when the key is absent, and message holds suspend_pic, or "" when
                        // absent.
                        info.setCode(res.optInt("suspend_status", 1));
                        info.setMessage(res.optString("suspend_pic"));
                        sendResult(112, info);
                    } else {
                        String msg = res.optString("return_msg");
                        // Non-success replies prefer the server's return_msg and otherwise fall
                        // back to ErrorMessages' text for the status.
                        sendResult(113, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // Content that cannot be parsed as a JSON object ends in what 113 too.
                    sendResult(113, "解析数据异常");
                }
            }
        });
    }
}
