/*
 * Sends a request to unbind a third-party login from the signed-in user. buildParams starts with
 * the session user id, the stored token and the game id. It then adds a login_type label and
 * whichever credential fields match loginType. ParamSigner signs the map, and sendRequest posts
 * the result to the unbind URL through UserUnbindThirdAccountRequest. The caller sets the public
 * fields directly, and they are read only when sendRequest runs.
 */
package app.account;

import app.pay.core.YkhwApiFactory;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.UserUnbindThirdAccountRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

public class UserUnbindThirdAccountProcess {
    private final static String TAG = "UserUnbindThirdAccountProcess";

    /**
     * Chosen by the caller; a value the switch does not list, such as 5, adds no login_type key at
     * all.
     */
    public int loginType;
    /**
     * Sent as openid only for types 6 to 9, and only when it is neither null nor empty.
     */
    public String thirdPartyId;
    public String authCode;
    public String openId;
    public String accessToken;

    private String buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SessionManager.getInstance().getUserId());
        map.put("token", UserAccountStore.getUserInfo(
                "token", YkhwApiFactory.getInstance().getActivity()));
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        // login type codes: 1 wb, 2 qq, 3 wx, 4 bd, 6 fc, 7 tw, 8 ln, 9 gp
        switch (loginType) {
            // Type 2 puts openId and accessToken in as given, even when they are null, unlike
            // types 6 to 9, which check thirdPartyId first.
            case 2:
                map.put("login_type", "qq");
                map.put("openid", openId);
                map.put("accessToken", accessToken);
                break;
            // For example, loginType 3 with authCode "abc" adds login_type "wx" and code "abc".
            case 3:
                map.put("login_type", "wx");
                map.put("code", authCode);
                break;
            // Types 1 and 4 send only the label, with no credential fields.
            case 1:
                map.put("login_type", "wb");
                break;

            // An empty or null thirdPartyId leaves openid out of the map rather than sending an
            // empty value.
            case 6:
                map.put("login_type", "fc");
                if (!StringUtils.isEmptyOrNullString(thirdPartyId)) {
                    map.put("openid", thirdPartyId);
                }
                break;
            case 7:
                map.put("login_type", "tw");
                if (!StringUtils.isEmptyOrNullString(thirdPartyId)) {
                    map.put("openid", thirdPartyId);
                }
                break;
            case 8:
                map.put("login_type", "ln");
                if (!StringUtils.isEmptyOrNullString(thirdPartyId)) {
                    map.put("openid", thirdPartyId);
                }
                break;
            case 9:
                map.put("login_type", "gp");
                if (!StringUtils.isEmptyOrNullString(thirdPartyId)) {
                    map.put("openid", thirdPartyId);
                }
                break;
            case 4:
                map.put("login_type", "bd");
                break;
            // An unknown type still sends user_id, token and game_id, but no login_type key.
            default:
                break;
        }
        // Only the key names are logged, which keeps the token and the credential values out of
        // the log.
        Logger.log(TAG, "fun#ptb_pay params:" + map.keySet().toString());
        return ParamSigner.sign(map);
    }

    public void sendRequest(Handler handler) {
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            Logger.log(TAG, "fun#noticeGameServerPayResult UnsupportedEncodingException:" + e);
            params = null;
        }

        // A null handler or a failed encoding skips the unbind request and only writes a log line.
        if (handler == null || params == null) {
            Logger.log(TAG, "fun#post handler is null or url is null");
        } else {
            new UserUnbindThirdAccountRequest(handler).unbindThirdAccount(UrlConfig.getInstance().getUnbindThirdLoginUrl(), params);
        }
    }
}
