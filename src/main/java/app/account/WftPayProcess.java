/*
 * Setters fill the order fields, then post puts them into a map beside the user, game and channel
 * ids read from the session and channel singletons. It signs the map with ParamSigner and POSTs
 * the signed string as the body to the WeChat wap pay URL. The HTTP callback reports the result to
 * the Handler, so it arrives on that handler's thread. Fields are read when post runs, so every
 * setter must come first.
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
import game.payment.model.SignInfo;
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
 * Creates a WeChat wap order and hands back the page to pay it on. The signed request goes to the SDK server; the reply reaches the handler as the success code
 * with its data, or 35 with the failure text.
 */
public class WftPayProcess {
    private static final String TAG = "WftPayProcess";
    /**
     * Order fields, sent under the server's key names (serverName as server_name, playerName as
     * game_player_name); each stays null until its setter runs, and then goes into the map as
     * null.
     */
    private String title;
    private String price;
    private String body;
    private String extend;
    private String serverName;
    private String playerName;
    private String code;

    /**
     * A new Message is built on each call; handler must be non-null, which post checks before it
     * ever reaches here.
     */
    private void sendResult(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void post(final Handler handler) {
        // With no handler there is nowhere to report a result, so nothing is sent and only a log
        // line is written.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        params.put("title", title);
        params.put("price", price);
        params.put("body", body);
        params.put("extend", extend);
        params.put("server_name", serverName);
        params.put("game_player_name", playerName);
        params.put("code", code);
        // The signature covers every map entry; an empty signature or an empty pay URL is reported
        // as 35 before any network call is made.
        String sign = ParamSigner.sign(params);
        String url = UrlConfig.getInstance().getWeixinWapPayUrl();
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(url)) {
            sendResult(handler, 35, "参数为空");
            return;
        }
        RequestParams requestParams = new RequestParams();
        try {
            // The signed string is the entire request body, so the map itself is never sent in any
            // other form.
            requestParams.setBodyEntity(new StringEntity(sign));
        } catch (UnsupportedEncodingException e) {
            sendResult(handler, 35, "参数异常");
            return;
        }
        // Each post uses a fresh HttpClient, and the callbacks below run once the request
        // completes.
        new HttpClient().send(HttpRequest.HttpMethod.POST, url, requestParams, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, String msg) {
                Logger.error(TAG, "onFailure " + msg);
                sendResult(handler, 35, "网络异常");
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    // The raw response is decoded before parsing; a body that is not JSON lands in
                    // the catch below and is reported as 35.
                    JSONObject res = new JSONObject(ResponseUtil.decodeResponse(response));
                    int status = res.optInt("status");
                    // Both 200 and 1 count as success. optInt yields 0 for a missing status, so a
                    // reply without one takes the failure branch.
                    if (status == 200 || status == 1) {
                        SignInfo sign = new SignInfo();
                        sign.setUrl(res.optString("url"));
                        sign.setOrderNo(res.optString("out_trade_no"));
                        sign.setPayType("wx");
                        sign.setCallbackUrl(res.optString("callback_url"));
                        // optString returns an empty string for an absent key, so a missing url,
                        // out_trade_no or callback_url becomes an empty string, never null.
                        sendResult(handler, 34, sign);
                    } else {
                        String msg = res.optString("return_msg");
                        // The server's own message wins; if it is empty the status is mapped
                        // instead. For example, a reply with no status and no return_msg gives
                        // ErrorMessages.getMessage(0).
                        sendResult(handler, 35, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                    }
                } catch (JSONException e) {
                    sendResult(handler, 35, "解析数据异常");
                }
            }
        });
    }

    /**
     * Setters only store their value; it takes effect at the next post.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
