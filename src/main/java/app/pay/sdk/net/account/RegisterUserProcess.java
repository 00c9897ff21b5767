/*
 * Collects account, password and the game and channel fields, signs the map with ParamSigner, and
 * posts the signed string as the body to the register URL. RegisterRequest, given the same handler
 * and credentials, sends the reply on. Call setAccount and setPassword first, since post reads
 * them once and does not check them.
 */
package app.pay.sdk.net.account;

import android.os.Handler;
import android.text.TextUtils;

import app.http.lib.request.RequestParams;
import app.login.request.RegisterRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Registers a plain account with a password. The reply reaches the handler as message 3
 * (ContactInfo) or 4 (error text), through RegisterRequest.
 */
public class RegisterUserProcess {
    private static final String TAG = "RegisterUserProcess";

    private String account;
    private String password;

    public void post(Handler handler) {
        // With no handler there is nowhere to report, so nothing is sent.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("game_name", ChannelGameInfo.getInstance().getGameName());
        params.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());
        params.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        params.put("promote_account", ChannelGameInfo.getInstance().getChannelName());
        String sign = ParamSigner.sign(params);
        // An empty signature ends the call with only a log line, and the handler receives neither
        // message 3 nor message 4.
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
        new RegisterRequest(handler, account, password).post(UrlConfig.getInstance().getRegisterUrl(), p);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
