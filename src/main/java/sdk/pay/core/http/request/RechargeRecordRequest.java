/*
 * Posts the user id, game id and page number to the spend-record address. The JSON reply is turned
 * into an OrderInfo whose remark holds the total and whose records are OrderRecord objects, then
 * posted to the handler. The page starts at 1 and keeps whatever setPage last gave it, so setPage
 * must come before request to fetch another page. The status and failure handling mirror the
 * gift-pack loader.
 */
package sdk.pay.core.http.request;

import android.os.Handler;
import android.os.Message;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.ErrorMessages;

import game.payment.model.OrderInfo;
import game.payment.model.OrderRecord;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the user's spend records. Message 55 carries an OrderInfo (records, and the
 * total count in remark), 56 the reason it failed.
 */
public class RechargeRecordRequest {
    /**
     * The page is sent as "p" with no range check, so 0 or a negative number goes to the server as
     * it is.
     */
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public void request(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        // The page is read when request is called. Calling setPage while a request is in flight
        // does not change that request's page.
        params.put("p", String.valueOf(page));
        new PostRequest().post(55, UrlConfig.getInstance().getSpendRecordUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    // Only 200 or 1 pass. A missing status reads as 0 and fails, and a non-empty
                    // return_msg wins over the message looked up from the code.
                    if (status != 200 && status != 1) {
                        String msg = json.optString("return_msg");
                        send(handler, 56, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                        return;
                    }
                    OrderInfo info = new OrderInfo();
                    // The total is kept as text, and is "" when the reply has no total field.
                    info.setRemark(json.optString("total"));
                    JSONArray list = json.optJSONArray("list");
                    // An absent "list" leaves the records unset on the OrderInfo, while an empty
                    // array gives an empty list. Readers of getRecords should allow for both
                    // cases.
                    if (list != null) {
                        List<OrderRecord> records = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject o = list.getJSONObject(i);
                            OrderRecord r = new OrderRecord();
                            r.setOrderNo(o.optString("pay_order_number"));
                            r.setProductName(o.optString("props_name"));
                            r.setAmount(o.optString("pay_amount"));
                            r.setPayType(o.optString("pay_way"));
                            r.setPayTime(o.optString("pay_time"));
                            r.setPayStatus(o.optString("pay_status"));
                            records.add(r);
                        }
                        info.setRecords(records);
                    }
                    send(handler, 55, info);
                } catch (Exception e) {
                    send(handler, 56, ErrorMessages.getMessage(-1));
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // A transport failure maps the error's exception code through ErrorMessages. The
                // server text in msg is not used.
                send(handler, 56, ErrorMessages.getMessage(error.getExceptionCode()));
            }
        });
    }

    /**
     * A null handler drops the result silently; otherwise a pooled message is queued to its
     * thread.
     */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
