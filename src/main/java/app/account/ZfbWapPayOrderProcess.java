/*
 * Builds a signed order request and sends it to the URL from getAlipayWapPayUrl through
 * ZfbWapPayOrderRequest. Callers fill the order fields through the setters and then call post.
 * post merges those fields with game data from ChannelGameInfo and account data from
 * SessionManager, signs the map with ParamSigner, and uses the signed string as the body. The
 * handler is checked only after signing, so a null handler still builds the body and then skips
 * the send.
 */
package app.account;

import android.os.Handler;
import android.text.TextUtils;

import app.http.lib.request.RequestParams;
import app.login.request.ZfbWapPayOrderRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ZfbWapPayOrderProcess {

    private static final String logTag = "ZFBWapPayOrderInfoProcess";

    /**
     * These are put into the map as given, so unset fields go in as null values.
     */
    private String title;
    private String body;
    private String price;
    private String extend;

    /**
     * Only the value "1" lets serverName and playerName be sent.
     */
    private String code;

    private String serverName;
    private String playerName;

    public void post(Handler handler) {
        Map<String, String> map_param = new HashMap<String, String>();
        // The version value is fixed at "0" here.
        map_param.put("sdk_version", "0");

        map_param.put("title", title);
        map_param.put("price", price);
        map_param.put("body", body);

        map_param.put("game_id", ChannelGameInfo.getInstance().getGameId());

        map_param.put("game_name", ChannelGameInfo.getInstance().getGameName());

        map_param.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());

        map_param.put("code", code);
        map_param.put("account",SessionManager.getInstance().getAccountName());
        map_param.put("user_id", SessionManager.getInstance().getUserId());
        map_param.put("extend", extend);
        // When the session has no email, the is_uc key is left out rather than sent empty.
        if(!TextUtils.isEmpty(SessionManager.getInstance().getEmail())){
            map_param.put("is_uc", SessionManager.getInstance().getEmail());
        }
        map_param.put("small_user_id", SessionManager.getInstance().getServerId());
        // code is read only after both name checks pass, so a null code throws
        // NullPointerException only when both names are non-empty.
        if(!TextUtils.isEmpty(serverName) && !TextUtils.isEmpty(playerName) && code.equals("1")){
            map_param.put("server_name", serverName);
            map_param.put("game_player_name", playerName);
        }

        String postSign = ParamSigner.sign(map_param);

        RequestParams requestParams = new RequestParams();

        // The log shows the unsigned map, not the signed string that is actually sent.
        Logger.log(logTag, "fun#post postSign:" + map_param.toString());
        try {
            requestParams.setBodyEntity(new StringEntity(postSign.toString()));
        } catch (UnsupportedEncodingException e) {
            // requestParams is nulled here so that the send below is skipped.
            requestParams = null;
            Logger.log(logTag, "fun#post UnsupportedEncodingException:" + e);
        }

        if (null != handler && requestParams != null) {
            new ZfbWapPayOrderRequest(handler).post(UrlConfig
                    .getInstance().getAlipayWapPayUrl(),requestParams);
        } else {
            Logger.log(logTag, "fun#post handler is null or url is null");
        }
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    /**
     * Set this before post whenever both names are set, because post then calls equals on it.
     */
    public void setCode(String code){
        this.code = code;
    }

    public void setPlayerName(String playerName){
        this.playerName = playerName;
    }

    public void setServerName(String serverName){
        this.serverName = serverName;
    }
}
