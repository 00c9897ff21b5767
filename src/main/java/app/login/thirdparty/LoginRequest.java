package app.login.thirdparty;

import android.os.Build;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.http.lib.request.RequestParams;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.pay.core.YkhwApiFactory;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

/**
 * Logs in with (or binds) a third-party account on the SDK server, or, with request type 5, logs
 * in with the device's quick account (a new one when no account is given). The reply reaches the
 * handler as 258 (GameOrder) or 259 (failure text), through ThirdPartyLoginRequest.
 */
public class LoginRequest {
    private static final String TAG = "ThirdLoginProcess";
    /** Request type of the quick (device) account login. */
    public static final int TYPE_QUICK = 5;

    /** Platform code: 3 WeChat, 6 Facebook, 7 Twitter, 8 LINE, 9 Google. */
    public int loginType;
    /** What the login is for: 0 login, 3 switch account (binds are marked by isBind). */
    public int loginIntention;
    public int requestType;
    public boolean isBind;
    public boolean isSwitch;
    public String thirdPartyId = "";
    public String authCode = "";
    public String account = "";

    public void sendRequest(Handler handler) {
        YkhwApiFactory api = YkhwApiFactory.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("game_name", ChannelGameInfo.getInstance().getGameName());
        params.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        params.put("promote_account", ChannelGameInfo.getInstance().getChannelName());
        params.put("phone_model", Build.BRAND + Build.MODEL);
        params.put("android_id", api.getUserName(api.getActivity()));
        params.put("device_uuid", api.getAccountNumber(api.getActivity()));
        params.put("os_type", "3");
        String url;
        if (requestType == TYPE_QUICK) {
            params.put("login_type", "yk");
            params.put("account", account == null ? "" : account);
            url = UrlConfig.getInstance().getOauthLoginCreateUrl();
        } else {
            params.put("login_type", String.valueOf(loginType));
            params.put("openid", thirdPartyId == null ? "" : thirdPartyId);
            params.put("code", authCode == null ? "" : authCode);
            params.put("intention", String.valueOf(loginIntention));
            params.put("is_bind", isBind ? "1" : "0");
            params.put("is_switch", isSwitch ? "1" : "0");
            if (isBind) {
                params.put("user_id", SessionManager.getInstance().getUserId());
            }
            url = UrlConfig.getInstance().getOauthLoginUrl();
        }
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(ParamSigner.sign(params)));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "encode: " + e);
            return;
        }
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(handler);
        request.setNeedSmallAccount(requestType == TYPE_QUICK);
        request.postLogin(url, requestParams);
    }
}
