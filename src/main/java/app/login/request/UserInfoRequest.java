/*
 * Fetches a user's profile and balances and reports to a Handler: what 37 with a filled
 * ChannelGameInfo on success, what 38 with a failure text otherwise. The caller's URL and params
 * are POSTed, and the decoded reply is parsed as JSON and checked by its status field, where 200
 * or 1 means success. On success its top-level keys are copied into the model.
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
import game.payment.model.ChannelGameInfo;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;

import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks a user up (account, phone, mail, real name, balances). Results reach the handler as 37 (success) or 38 (failure text).
 */
public class UserInfoRequest {
    private static final String TAG = "UserInfoRequest";
    Handler handler;
    HttpClient httpClient;

    public UserInfoRequest(Handler handler) {
        httpClient = new HttpClient();
        this.handler = handler;
    }

    /**
     * A null handler discards the message.
     */
    private void sendResult(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void post(String url, RequestParams params) {
        // An empty URL or null params give what 38 at once, with no request sent.
        if (TextUtils.isEmpty(url) || params == null) {
            Logger.log(TAG, "fun#post url is null add params is null");
            sendResult(38, "参数为空");
            return;
        }
        Logger.log(TAG, "fun#post url = " + url);
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                // The transport's own message is only logged; the handler receives a fixed
                // network-error text instead.
                Logger.log(TAG, "onFailure " + msg);
                sendResult(38, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                String content = ResponseUtil.decodeResponse(response);
                try {
                    JSONObject res = new JSONObject(content);
                    int status = res.optInt("status");
                    if (status == 200 || status == 1) {
                        ChannelGameInfo info = new ChannelGameInfo();
                        // Missing string keys become "" through optString, so absent fields leave
                        // blank values rather than null.
                        info.setRecordId(res.optString("user_id"));
                        info.setAccount(res.optString("account"));
                        info.setNikeName(res.optString("nickname"));
                        info.setPhoneNumber(res.optString("phone"));
                        info.setEmail(res.optString("email"));
                        // The real-name slot carries the certification status ("0" none, "2"/"3" certified), as the
                        // personal centre and the certification screen read it.
                        info.setRealName(res.optString("age_status", "0"));
                        info.setIdCard(res.optString("idcard"));
                        info.setAvatarUrl(res.optString("head_img"));
                        // register_type reads as 0 when missing or not numeric.
                        info.setRegisterType(res.optInt("register_type"));
                        // Balances default to 0 when missing or not numeric, and are narrowed from
                        // double to float, which can lose precision on large or finely split
                        // amounts.
                        info.setPlatformMoney((float) res.optDouble("balance", 0));
                        info.setBindPtbMoney((float) res.optDouble("bind_balance", 0));
                        sendResult(37, info);
                    } else {
                        String msg = res.optString("return_msg");
                        // Failure text prefers return_msg; an empty one falls back to
                        // ErrorMessages for the status, e.g. status 0 when the key is missing.
                        sendResult(38, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // Content that is not a JSON object ends in what 38.
                    sendResult(38, "解析数据异常");
                }
            }
        });
    }
}
