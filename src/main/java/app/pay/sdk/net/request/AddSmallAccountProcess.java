/*
 * Posts the user id (held in the createTime field), the new account's nickname and the game id to
 * the add-small URL, and answers on the stored handler. On success, the reply's small_list becomes
 * a GameOrder whose items each hold one small account. Any other status, a parse error or a
 * network failure sends 115 with a reason. Set the handler and the fields before sendRequest,
 * which reads them once.
 */
package app.pay.sdk.net.request;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a small account to the signed-in user. Message 114 carries the user's small accounts
 * afterwards (GameOrder items, read like the login's small_list), 115 the reason it failed.
 */
public class AddSmallAccountProcess {
    private String accountName;
    private String createTime;
    private String gameId;
    private Handler handler;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** The signed-in user's id (the login result keeps it as the order's create time). */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", createTime);
        params.put("nickname", accountName);
        params.put("game_id", gameId);
        new PostRequest().post(114, UrlConfig.getInstance().getAddSmallUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    if (status != 200 && status != 1) {
                        String msg = json.optString("return_msg");
                        // A failure reply with an empty return_msg falls back to the ErrorMessages
                        // text for the status code. For example, a missing status is read as 0, so
                        // the text for code 0 is sent.
                        send(115, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                        return;
                    }
                    // getJSONArray throws when small_list is missing, and the catch turns that
                    // into 115 even though the status reported success.
                    JSONArray list = json.getJSONArray("small_list");
                    List<GameOrder.OrderItem> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        // Item fields are reused: the name holds account, the price holds
                        // user_account and the id holds user_id. Readers of message 114 must map
                        // them back the same way.
                        GameOrder.OrderItem item = new GameOrder.OrderItem();
                        item.setItemName(obj.optString("account"));
                        item.setItemPrice(obj.optString("user_account"));
                        item.setItemId(obj.optString("user_id"));
                        items.add(item);
                    }
                    GameOrder order = new GameOrder();
                    order.setItems(items);
                    send(114, order);
                } catch (Exception e) {
                    send(115, "解析数据异常");
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                send(115, "网络异常");
            }
        });
    }

    /**
     * When the handler is null, results are dropped.
     */
    private void send(int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
