/*
 * Queries the server through BindThirdAccountListRequest with the signed-in user's id and the game
 * id. buildParams signs those two values, and sendRequest posts the result to the bind-third-list
 * URL with the caller's Handler. No fields are kept, so the user id is read fresh from
 * SessionManager on every call.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.BindThirdAccountListRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

public class QueryThirdAccountListProcess {
    private final static String TAG = "GetBindThirdAccountListProcess";

    private String buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SessionManager.getInstance().getUserId());
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        Logger.log(TAG, "fun#ptb_pay params:" + map.toString());
        return ParamSigner.sign(map);
    }

    public void sendRequest(Handler handler) {
        RequestParams params = new RequestParams();
        try {
            // buildParams runs inside the try, so the signed string is built before the encoding
            // step can fail.
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            Logger.log(TAG, "fun#noticeGameServerPayResult UnsupportedEncodingException:" + e);
            params = null;
        }

        // A null handler or a failed encoding skips the request and leaves only a log entry.
        if (handler == null || params == null) {
            Logger.log(TAG, "fun#post handler is null or url is null");
        } else {
            new BindThirdAccountListRequest(handler).fetchBindAccountList(UrlConfig.getInstance().getBindThirdListUrl(), params);
        }
    }

}
