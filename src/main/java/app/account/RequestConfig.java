/*
 * Sends one POST that enters the game with a chosen small account and reports the result through a
 * Handler set beforehand. sendRequest sends the user id, small-account id and game id given
 * through the setters. It then maps a success reply (status 200 or 1) field by field into a
 * GameOrder posted as message 116. Server errors, parse errors and network failures become message
 * 117, and setHandler must be called before the reply arrives or the result is dropped.
 */
package app.account;

import android.os.Handler;
import android.os.Message;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.url.UrlConfig;
import game.payment.model.GameOrder;

import com.calmevia.paysdk.utils.ErrorMessages;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Enters the game with one small account of the signed-in user. Message 116 carries the small
 * account's login (a GameOrder as the login requests fill it), 117 the reason it failed.
 */
public class RequestConfig {
    /**
     * Every input comes from a setter and is read only when sendRequest runs.
     */
    private String itemId;
    private String createTime;
    private String gameId;
    private boolean paid;
    private Handler handler;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /** The signed-in user's id (the login result keeps it as the order's create time). */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // The createTime field is sent as user_id, and itemId is sent as small_id.
        params.put("user_id", createTime);
        params.put("small_id", itemId);
        params.put("game_id", gameId);
        new PostRequest().post(116, UrlConfig.getInstance().getEnterGameInfoUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    if (status != 200 && status != 1) {
                        String msg = json.optString("return_msg");
                        // optString never returns null, so isEmpty is enough to choose between the
                        // server's text and the ErrorMessages text.
                        send(117, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                        return;
                    }
                    GameOrder order = new GameOrder();
                    // channelCode is always "1" and paid echoes the setter's value; the rest
                    // copies reply fields, e.g. token into payAccount and is_uc, default "0", into
                    // serverName.
                    order.setChannelCode("1");
                    order.setPaid(paid);
                    order.setCreateTime(json.optString("user_id"));
                    order.setRemark(json.optString("account"));
                    order.setGameName(json.optString("sign"));
                    order.setProductName(json.optString("timeStamp"));
                    order.setPayAccount(json.optString("token"));
                    order.setServerName(json.optString("is_uc", "0"));
                    send(116, order);
                } catch (Exception e) {
                    // Any exception while parsing or filling the order becomes message 117.
                    send(117, "解析数据异常");
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                send(117, "网络异常");
            }
        });
    }

    private void send(int what, Object obj) {
        // The handler stays null until setHandler runs, and the result is then dropped.
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
