/*
 * Sends the chosen name and password, together with the signed-in user id and the game id, as one
 * POST and reports the outcome to a Handler. Callers set both fields before calling send, and the
 * outcome arrives later through the response callback. The server's status decides the message: 1
 * or 200 count as success, and anything else, including unreadable replies and network errors,
 * counts as failure.
 */
package app.pay.sdk.net.request;

import android.os.Handler;
import android.os.Message;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns the signed-in visitor into an account with its own name and password. Message 83 carries
 * the server's reply text when it was set, 84 the reason it was not.
 */
public class VisitorInfoRequest {
    /**
     * Sent as "account". It stays null until setUsername runs, and the HashMap then holds a null
     * value.
     */
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void send(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("code", "account");
        params.put("account", username);
        params.put("password", password);
        new PostRequest().post(83, UrlConfig.getInstance().getUpdateUserDataUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    String text = ParamUtil.parseResponse(response);
                    JSONObject json = new JSONObject(text);
                    // optInt returns 0 when status is missing or not a number, so such a reply
                    // takes the 84 branch.
                    int status = json.optInt("status");
                    if (status == 200 || status == 1) {
                        // The whole reply text is handed on, not a single field.
                        send(handler, 83, text);
                    } else {
                        // optString gives an empty string when return_msg is absent, so the
                        // handler can get "".
                        send(handler, 84, json.optString("return_msg"));
                    }
                } catch (Exception e) {
                    send(handler, 84, "解析数据异常");
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                send(handler, 84, "网络异常");
            }
        });
    }

    /**
     * With a null handler the outcome is dropped without any error.
     */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
