/*
 * Requests user information. The type field chooses whose user id goes into the body: "0" takes
 * the signed-in user's id from SessionManager, and "1" takes the id given to setUserId.
 * buildParams adds the account, game id and type and signs the map with ParamSigner. post wraps
 * the signed string as the body and posts it to the user-info URL through UserInfoRequest, which
 * reports through the Handler.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import app.login.request.UserInfoRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class UserInfoProcess {
    private final static String TAG = "UserInfoProcess";

    private String type;
    private String userId;

    private String buildParams() {
        Map<String, String> params = new HashMap<>();
        // Any other type, including null, leaves user_id out of the map, but the type key is still
        // added.
        if ("0".equals(type)) {
            params.put("user_id", SessionManager.getInstance().getUserId());
        } else if ("1".equals(type)) {
            params.put("user_id", userId);
        }
        params.put("account", SessionManager.getInstance().getAccountName());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("type", type);
        Logger.debug(TAG, "fun#ptb_pay params:" + params.toString());
        return ParamSigner.sign(params);
    }

    public void post(Handler handler) {
        RequestParams requestParams = new RequestParams();
        try {
            // buildParams runs here, so setType and, for type "1", setUserId must be called before
            // post.
            requestParams.setBodyEntity(new StringEntity(buildParams().toString()));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "fun#ptb_pay UnsupportedEncodingException:" + e);
            requestParams = null;
        }
        // Only a null handler skips the request. The URL is logged after the post is started.
        if (handler != null) {
            new UserInfoRequest(handler).post(UrlConfig.getInstance().getUserInfoUrl(), requestParams);
            Logger.debug(TAG, UrlConfig.getInstance().getUserInfoUrl());
        } else {
            Logger.error(TAG, "fun#post handler is null or url is null");
        }
    }

    /**
     * The type is read when post calls buildParams, not when it is set.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
