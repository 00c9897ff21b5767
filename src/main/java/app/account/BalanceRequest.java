/*
 * Fetches the user's two balances in one signed POST and reports the result through a Handler.
 * post reads the user, game and channel ids from their singletons, signs them into a single string
 * that becomes the whole body, and sends it to the platform-coin URL. The HTTP callback parses the
 * decoded reply and posts message 24 with an AmountInfo when the status is 200 or 1.
 */
package app.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;
import game.payment.model.AmountInfo;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import net.rentarex.ResponseUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the player's platform-coin balance (max amount) and bound balance (min amount). The signed request goes to the SDK server; the reply reaches the handler as the success code
 * with its data, or 23 with the failure text.
 */
public class BalanceRequest {
    private static final String TAG = "BalanceRequest";

    /**
     * Reached only with a non-null handler, since post returns early on null.
     */
    private void sendResult(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void post(final Handler handler) {
        // Without a handler there is nothing to report to, so no request is sent and only a log
        // line remains.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());

        String sign = ParamSigner.sign(params);
        String url = UrlConfig.getInstance().getUserPlatformCoinUrl();
        // An empty signature or URL ends the flow with message 23 before any network call.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(url)) {
            sendResult(handler, 23, "参数为空");
            return;
        }
        RequestParams requestParams = new RequestParams();
        try {
            // StringEntity uses its default charset; if that encoding is unsupported the flow
            // stops with message 23.
            requestParams.setBodyEntity(new StringEntity(sign));
        } catch (UnsupportedEncodingException e) {
            sendResult(handler, 23, "参数异常");
            return;
        }
        new HttpClient().send(HttpRequest.HttpMethod.POST, url, requestParams, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.error(TAG, "onFailure " + msg);
                // The error detail goes only to the log, and the handler always gets the same
                // network-failure text.
                sendResult(handler, 23, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject res = new JSONObject(ResponseUtil.decodeResponse(response));
                    int status = res.optInt("status");
                    if (status == 200 || status == 1) {
                        AmountInfo amount = new AmountInfo();
                        // optDouble falls back to 0 for a missing or non-numeric value and is then
                        // narrowed to float, e.g. "12.5" gives 12.5f.
                        amount.setMaxAmount((float) res.optDouble("balance", 0));
                        amount.setMinAmount((float) res.optDouble("bind_balance", 0));
                        sendResult(handler, 24, amount);
                    } else {
                        String msg = res.optString("return_msg");
                        // The server's text wins; when it is empty, ErrorMessages supplies the
                        // text for the status, e.g. status 0 when the key is missing.
                        sendResult(handler, 23, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // Only a JSON parse error is turned into message 23 here.
                    sendResult(handler, 23, "解析数据异常");
                }
            }
        });
    }
}
