/*
 * Fetches the user's discount for this game with one signed POST and reports the result through a
 * Handler. The user, game and channel ids are signed into a string body and sent to the discount
 * URL. On status 200 or 1 the reply becomes a PriceConfig posted as message 82. A null handler
 * stops the flow silently, and an empty signature or URL, an encoding error, a network failure or
 * a JSON failure each give message 83.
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
import game.payment.model.PriceConfig;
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
 * Asks for the player's discount on this game (a factor out of 10, and whether it is a first or a continued charge). The signed request goes to the SDK server; the reply reaches the handler as the success code
 * with its data, or 83 with the failure text.
 */
public class PriceConfigRequest {
    private static final String TAG = "PriceConfigRequest";

    /**
     * A fresh Message is built each time; post guarantees the handler is not null.
     */
    private void sendResult(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void post(final Handler handler) {
        // Without a handler no request is sent and only a log line remains.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());

        String sign = ParamSigner.sign(params);
        String url = UrlConfig.getInstance().getUserDiscountUrl();
        // Ends the flow before any network call when signing or the URL lookup produced nothing.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(url)) {
            sendResult(handler, 83, "参数为空");
            return;
        }
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(sign));
        } catch (UnsupportedEncodingException e) {
            // The signed string is the whole request body; an unsupported encoding stops the flow.
            sendResult(handler, 83, "参数异常");
            return;
        }
        new HttpClient().send(HttpRequest.HttpMethod.POST, url, requestParams, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.error(TAG, "onFailure " + msg);
                // The error detail is logged only, and the handler always receives the same text.
                sendResult(handler, 83, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject res = new JSONObject(ResponseUtil.decodeResponse(response));
                    int status = res.optInt("status");
                    if (status == 200 || status == 1) {
                        PriceConfig config = new PriceConfig();
                        // discount defaults to "10" when missing, which on the out-of-10 scale
                        // means no discount; it is kept as a string through setPrice.
                        config.setPrice(res.optString("discount", "10"));
                        // discount_type is stored through setRetryCount; optInt gives 0 when it is
                        // missing or not a number.
                        config.setRetryCount(res.optInt("discount_type"));
                        sendResult(handler, 82, config);
                    } else {
                        String msg = res.optString("return_msg");
                        // The server's text wins over the ErrorMessages text for the status.
                        sendResult(handler, 83, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    // Only JSON parse errors become message 83 here.
                    sendResult(handler, 83, "解析数据异常");
                }
            }
        });
    }
}
