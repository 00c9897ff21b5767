/*
 * Posts only the game id to the third-party config URL and turns the JSON reply into exactly one
 * handler message: 83 with config_type when status is 200 or 1, otherwise 84 with return_msg.
 */
package app.pay.sdk.net.account;

import android.os.Handler;
import android.os.Message;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks which third-party logins the game offers. Message 83 carries the platform codes (for
 * example "fc,gp"), 84 the reason it failed.
 */
public class PlatformQueryProcess {

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        new PostRequest().post(83, UrlConfig.getInstance().getThirdPartyUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    // optInt returns 0 when status is missing, so a reply without a status counts
                    // as a failure and sends 84.
                    int status = json.optInt("status");
                    if (status == 200 || status == 1) {
                        send(handler, 83, json.optString("config_type"));
                    } else {
                        send(handler, 84, json.optString("return_msg"));
                    }
                } catch (Exception e) {
                    send(handler, 84, e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                send(handler, 84, msg);
            }
        });
    }

    /**
     * When the handler is null, the result is dropped without notice. Message.obtain takes a
     * message from the pool.
     */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
