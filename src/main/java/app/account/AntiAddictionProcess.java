/*
 * Builds and sends a signed anti-addiction report for the current session. The constructor copies
 * account, game and channel identifiers from the session and game singletons, plus two values from
 * YkhwApiFactory. An instance therefore reflects that state at construction time, not at post
 * time. post puts these values into a map and signs it with ParamSigner. It then wraps the signed
 * string as the request body and hands it to an AntiAddictionRequest, which reports back through
 * the given Handler.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;
import android.text.TextUtils;

import app.login.request.AntiAddictionRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.pay.core.YkhwApiFactory;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class AntiAddictionProcess {
    private final static String TAG = "AntiAddictionProgress";

    private String account, gameId, serverName, playerName, sdkVersion, promoteId;

    public AntiAddictionProcess() {

        account = SessionManager.getInstance().getAccountName();
        gameId = ChannelGameInfo.getInstance().getGameId();
        promoteId = ChannelGameInfo.getInstance().getChannelId();
        // sdk_version is fixed at "0", the same value AutoLoginProcess sends.
        sdkVersion = "0";
        serverName = YkhwApiFactory.getInstance().getAccountName();
        playerName = YkhwApiFactory.getInstance().getAccountToken();

    }

    public void post(Handler handler) {

        // A null handler ends the call before any signing or network work, because the request
        // would have nowhere to deliver its result.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("game_id", gameId);
        params.put("promote_id", promoteId);
        params.put("sdk_version", sdkVersion);
        // server_name and game_player_name are sent only as a pair. If either one is empty, both
        // are left out of the signed map.
        if (!TextUtils.isEmpty(serverName) && !TextUtils.isEmpty(playerName)) {
            params.put("server_name", serverName);
            params.put("game_player_name", playerName);
        }
        String param = ParamSigner.sign(params);
        // An empty signed string aborts the post, so no request goes out with an empty body.
        if (TextUtils.isEmpty(param)) {
            Logger.error(TAG, "fun#post param is null");
            return;
        }
        RequestParams p = new RequestParams();
        Logger.debug(TAG, "fun#post postSign:" + params.toString());
        try {
            p.setBodyEntity(new StringEntity(param.toString()));

        } catch (UnsupportedEncodingException e) {
            // Setting p to null sends an encoding failure to the error branch below instead of
            // posting.
            p = null;
            Logger.error(TAG, "fun#post UnsupportedEncodingException:" + e);
        }
        if (p != null) {
            new AntiAddictionRequest(handler).post(UrlConfig.getInstance().getReturnAgeUrl(), p);
        } else {
            Logger.error(TAG, "fun#post RequestParams is null");
        }
    }
}
