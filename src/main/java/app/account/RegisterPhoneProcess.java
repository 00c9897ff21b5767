/*
 * Builds and sends a signed phone-registration request. Callers fill account, password and code
 * through the setters, then call post. It merges them with game and channel fields from the
 * ChannelGameInfo singleton, signs the map with ParamSigner, and hands the signed string as the
 * request body to RegisterPhoneRequest with the handler. At each failure point it logs and returns
 * without sending.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;
import android.text.TextUtils;

import app.login.request.RegisterPhoneRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Sends a phone-number registration request with the account, password and verification code.
 */
public class RegisterPhoneProcess {
    private static final String TAG = "RegisterPhoneProcess";

    /**
     * These stay null until their setter runs; post reads whatever values they hold at call time.
     */
    private String account;
    private String password;
    private String code;

    /**
     * The handler receives the outcome through RegisterPhoneRequest, so without one nothing is
     * sent.
     */
    public void post(final Handler handler) {
        if (handler == null) {
            Logger.log(TAG, "fun#post handler is null");
            return;
        }
        Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("account", this.account);
        postParams.put("password", this.password);
        postParams.put("code", this.code);

        postParams.put("game_id", ChannelGameInfo.getInstance().getGameId());
        postParams.put("game_name", ChannelGameInfo.getInstance().getGameName());
        postParams.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());
        postParams.put("promote_id", ChannelGameInfo.getInstance().getChannelId());
        postParams.put("promote_account", ChannelGameInfo.getInstance().getChannelName());

        // The signed string, not the map, becomes the body; an empty signature aborts before any
        // request is built.
        String postSign = ParamSigner.sign(postParams);
        if (TextUtils.isEmpty(postSign)) {
            Logger.log(TAG, "fun#post param is null");
            return;
        }

        RequestParams errParams = new RequestParams();
        // Only the key names are logged, so the password and code values stay out of the log.
        Logger.log(TAG, "fun#post postSign:" + postParams.keySet().toString());
        try {
            errParams.setBodyEntity(new StringEntity(postSign.toString()));
        } catch (UnsupportedEncodingException e) {
            // Setting this to null is the signal the check below uses to skip sending.
            errParams = null;
            Logger.log(TAG, "fun#post UnsupportedEncodingException:" + e);
        }

        if (errParams != null) {
            // Account and password are passed to the request separately from the signed body.
            new RegisterPhoneRequest(handler, this.account, this.password).post(
                    UrlConfig.getInstance().getPhoneRegisterUrl(), errParams);
        } else {
            Logger.log(TAG, "fun#post RequestParams is null");
        }

    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
