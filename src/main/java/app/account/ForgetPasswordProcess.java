/*
 * Builds and sends a password-reset request. The caller fills phone, userId, password, code and
 * codeType through the setters and then calls sendRequest. sendRequest has buildParams sign those
 * values together with the current game id, and posts the signed string to the forget-password URL
 * through ForgetPasswordRequest, which is given the Handler. Any setter left uncalled leaves its
 * map entry null, and in that case codeType is sent as "0".
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.ForgetPasswordRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

public class ForgetPasswordProcess {
    private final static String TAG = "ForgmentPasswordProcess";
    private String phone;
    private String userId;
    private String password;
    private String code;
    /**
     * Turned into text by string concatenation, so the default value of 0 is sent as "0".
     */
    private int codeType;


    private String buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        map.put("password", password);
        map.put("code", code);
        map.put("phone", phone);
        map.put("code_type", codeType + "");
        // Only the key names are logged, so the password and code values never reach the log.
        Logger.log(TAG, "fun#ptb_pay params:" + map.keySet().toString());
        return ParamSigner.sign(map);
    }

    public void sendRequest(Handler handler) {
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            Logger.log(TAG, "fun#post UnsupportedEncodingException:" + e);
            params = null;
        }

        // A null handler or a failed body encoding ends the call with one log line, and no request
        // is made.
        if (handler == null || params == null) {
            Logger.log(TAG, "fun#post handler is null or url is null");
        } else {
            new ForgetPasswordRequest(handler)
                    .resetPassword(UrlConfig.getInstance().getForgetPasswordUrl(), params);
        }
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
