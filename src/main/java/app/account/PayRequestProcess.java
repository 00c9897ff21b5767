/*
 * Builds an Alipay order request from the values set through the setters plus the session's user
 * id, account name and the game id, and posts it through PostRequest. The callback treats status
 * 200 or 1 as success and sends the handler an AlipayOrder. Every other outcome, including network
 * and parse failures, becomes message 8 with text from the server or from ErrorMessages. The
 * setters only store fields, so they must be called before sendRequest reads them.
 */
package app.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.entity.AlipayOrder;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.ErrorMessages;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the SDK server to sign an Alipay order for the signed-in user. The first three setters
 * carry the order's title, price and body, as PayProcessor hands them in. Message 7 carries the
 * AlipayOrder (its orderInfo is what Alipay pays), 8 the reason there is none.
 */
public class PayRequestProcess {
    /**
     * Any of these may stay unset; sendRequest then sends an empty string for its key.
     */
    private String userId;
    private String password;
    private String token;
    private String extension;
    private String channelId;
    private String serverId;
    private String roleId;

    /** The order's title. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The order's price. */
    public void setPassword(String password) {
        this.password = password;
    }

    /** The order's body. */
    public void setToken(String token) {
        this.token = token;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void sendRequest(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("account", SessionManager.getInstance().getAccountName());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        // Only the seven setter-backed values fall back to an empty string; the session and game
        // values are put in as they are returned.
        params.put("title", userId == null ? "" : userId);
        params.put("price", password == null ? "" : password);
        params.put("body", token == null ? "" : token);
        params.put("extend", extension == null ? "" : extension);
        params.put("promote_id", channelId == null ? "" : channelId);
        params.put("server_id", serverId == null ? "" : serverId);
        params.put("role_id", roleId == null ? "" : roleId);
        // PostRequest is given 7, the same code the handler receives on success.
        new PostRequest().post(7, UrlConfig.getInstance().getAlipayPayUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    String msg = json.optString("return_msg");
                    if (status != 200 && status != 1) {
                        // The server's text wins; when it is empty, ErrorMessages gives the text
                        // for the status.
                        send(handler, 8, TextUtils.isEmpty(msg) ? ErrorMessages.getMessage(status) : msg);
                        return;
                    }
                    AlipayOrder order = new AlipayOrder();
                    // optString yields an empty string when orderInfo is missing, so a success
                    // reply can still carry an empty order.
                    order.setOrderInfo(json.optString("orderInfo"));
                    order.setMessage(msg);
                    send(handler, 7, order);
                } catch (Exception e) {
                    send(handler, 8, ErrorMessages.getMessage(-1));
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // The text comes from the HTTP error's exception code, not from msg.
                send(handler, 8, ErrorMessages.getMessage(error.getExceptionCode()));
            }
        });
    }

    private static void send(Handler handler, int what, Object obj) {
        // With a null handler the request still runs and its result is dropped.
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
