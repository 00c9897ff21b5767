/*
 * Builds the login form from the stored account and password plus game, channel and device fields,
 * signs the whole map with ParamSigner, and posts the signed string as the request body to the
 * user login URL. LoginRequest, given the same handler and credentials, delivers the reply. Call
 * setAccount and setPassword before post, since post reads the fields once.
 */
package app.pay.sdk.net.account;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.http.lib.request.RequestParams;
import app.login.request.LoginRequest;
import app.model.ChannelGameInfo;
import app.pay.core.YkhwApiFactory;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Logs in with account and password. The reply reaches the handler as message 1 (GameOrder) or 2
 * (error text), through LoginRequest.
 */
public class AccountLoginProcess {
    private static final String TAG = "AccountLoginProcess";

    private String account;
    private String password;

    public void post(Handler handler) {
        // With no handler there is nowhere to deliver a reply, so the call logs and sends nothing.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        YkhwApiFactory api = YkhwApiFactory.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("sdk_version", "0");
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("game_name", ChannelGameInfo.getInstance().getGameName());
        params.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        params.put("promote_account", ChannelGameInfo.getInstance().getChannelName());
        params.put("phone_model", Build.BRAND + Build.MODEL);
        // Both device values come from the shared API, and each is computed from the API's current
        // activity.
        params.put("android_id", api.getUserName(api.getActivity()));
        params.put("device_uuid", api.getAccountNumber(api.getActivity()));
        params.put("os_type", "3");
        String sign = ParamSigner.sign(params);
        // An empty signature stops the request with only a log line. The handler then receives
        // neither message 1 nor message 2.
        if (TextUtils.isEmpty(sign)) {
            Logger.error(TAG, "fun#post param is null");
            return;
        }
        RequestParams p = new RequestParams();
        try {
            p.setBodyEntity(new StringEntity(sign));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "fun#post UnsupportedEncodingException:" + e);
            return;
        }
        new LoginRequest(handler, account, password).post(UrlConfig.getInstance().getUserLoginUrl(), p);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
