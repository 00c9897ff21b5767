/*
 * Posts the signed-in user's id and the game id to the gift list address. The JSON reply is parsed
 * into GamePackInfo objects, wrapped in a GamePackList, and delivered to the caller's handler as a
 * message. A server refusal, an unreadable reply and a transport failure all become message 37, so
 * the caller can wait for either 36 or 37. If the handler is null, no message is sent at all.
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

import game.payment.model.GamePackInfo;
import game.payment.model.GamePackList;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the game's gift packs for the signed-in user. Message 36 carries a GamePackList, 37 the
 * reason it failed.
 */
public class GamePackRequest {

    public void request(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        new PostRequest().post(36, UrlConfig.getInstance().getGiftListUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    int status = json.optInt("status");
                    // Both 200 and 1 count as success. Any other status counts as failure,
                    // including 0, which optInt returns when the field is missing. A non-empty
                    // return_msg from the server is preferred over the message looked up from the
                    // status code.
                    if (status != 200 && status != 1) {
                        String msg = json.optString("return_msg");
                        send(handler, 37, msg.isEmpty() ? ErrorMessages.getMessage(status) : msg);
                        return;
                    }
                    List<GamePackInfo> packs = new ArrayList<>();
                    JSONArray list = json.optJSONArray("list");
                    // The null check sits in the loop condition, so a missing or non-array "list"
                    // yields an empty pack list that is still sent as success 36.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        // getJSONObject throws if an entry is not an object. The catch below then
                        // turns the whole reply into failure 37 with code -1, and no partial list
                        // is sent.
                        JSONObject o = list.getJSONObject(i);
                        GamePackInfo pack = new GamePackInfo();
                        pack.setId(o.optString("id"));
                        pack.setGiftId(o.optString("gift_id"));
                        pack.setGameId(o.optString("game_id"));
                        pack.setGameName(o.optString("game_name"));
                        pack.setPackName(o.optString("giftbag_name"));
                        // The key is looked up exactly as written. optString returns "" for an
                        // absent key, so every pack field ends up non-null.
                        pack.setPackDesc(o.optString("desribe"));
                        pack.setPackImageUrl(o.optString("icon"));
                        pack.setPackCode(o.optString("novice"));
                        pack.setPackStatus(o.optString("status"));
                        // start_time is stored as the effective date and end_time as the expiry
                        // time.
                        pack.setEffectiveDates(o.optString("start_time"));
                        pack.setExpireTime(o.optString("end_time"));
                        packs.add(pack);
                    }
                    GamePackList packList = new GamePackList();
                    packList.setPacks(packs);
                    send(handler, 36, packList);
                } catch (Exception e) {
                    send(handler, 37, ErrorMessages.getMessage(-1));
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                // A transport failure is reported through the error's exception code mapped by
                // ErrorMessages. The msg argument is ignored.
                send(handler, 37, ErrorMessages.getMessage(error.getExceptionCode()));
            }
        });
    }

    /**
     * Message.obtain takes a pooled message carrying what and obj, and sendToTarget queues it on
     * the handler's thread.
     */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
