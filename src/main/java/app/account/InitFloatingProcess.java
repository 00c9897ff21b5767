/*
 * Posts the current game id and channel id, the latter under the key promote_id, as a signed
 * string to the suspend URL through InitFloatingRequest. The class keeps no state, so each
 * sendRequest call builds its map and request from scratch.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.InitFloatingRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

public class InitFloatingProcess {
    private final static String TAG = "InitFloatingProcess";


    public void sendRequest(Handler handler) {
        // The handler is checked before any signing, so a missing handler returns at once without
        // building the request.
        if (handler == null) {
            Logger.log(TAG, "fun#post handler is null");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        map.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        String postSign = ParamSigner.sign(map);
        // A null or empty signed string is treated as nothing to send and is only logged.
        if (TextUtils.isEmpty(postSign)) {
            Logger.log(TAG, "fun#post param is null");
        } else {
            RequestParams params = new RequestParams();
            Logger.logInfo(TAG, "fun#post postSign:" + map.toString());
            try {
                params.setBodyEntity(new StringEntity(postSign.toString()));
            } catch (UnsupportedEncodingException e) {
                params = null;
                Logger.log(TAG, "fun#post UnsupportedEncodingException:" + e);
            }
            // params is null only when the StringEntity constructor threw.
            if (params != null) {
                new InitFloatingRequest(handler)
                        .initFloating(UrlConfig.getInstance().getSuspendUrl(), params);
            } else {
                Logger.log(TAG, "fun#post RequestParams is null");
            }
        }
    }
}
