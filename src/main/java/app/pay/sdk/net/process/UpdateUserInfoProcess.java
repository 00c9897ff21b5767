/*
 * Posts the session's user id and account name, the game id, and the one field named by setField,
 * which is sent both as the code value and as its own key holding the value from setValue. A
 * status of 200 or 1 sends 39. Any other status or a parse error sends 40. Each message carries
 * text for the user.
 */
package app.pay.sdk.net.process;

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
 * Changes one field of the signed-in user's data (for example "nickname"). Message 39 means it
 * was changed, 40 carries the reason it was not.
 */
public class UpdateUserInfoProcess {
    private String field;
    private String value;

    public void setField(String field) {
        this.field = field;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("account", SessionManager.getInstance().getAccountName());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        // With field "nickname" and value "Ann", the form gets code=nickname and nickname=Ann. A
        // null field would put a null key into the HashMap, which HashMap allows.
        params.put("code", field);
        params.put(field, value);
        new PostRequest().post(39, UrlConfig.getInstance().getUpdateUserDataUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    if (status == 200 || status == 1) {
                        send(handler, 39, json.optString("return_msg"));
                    } else {
                        send(handler, 40, json.optString("return_msg"));
                    }
                } catch (Exception e) {
                    send(handler, 40, "解析数据异常");
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // On a network failure the message is 40 with empty text, so the caller gets no
                // reason.
                send(handler, 40, "");
            }
        });
    }

    /**
     * When the handler is null, results are dropped.
     */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
