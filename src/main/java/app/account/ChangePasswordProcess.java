/*
 * Sends a password change for the signed-in account. The setters supply the old password, the new
 * password and a verification code. buildParams adds the session's account, user id and game id,
 * and signs the map. post puts the signed string into the body and sends it to the user-data
 * update URL through ChangePasswordRequest, which reports through the Handler. The body is built
 * and signed before the handler is checked, so signing and logging happen even when the handler is
 * null.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import app.login.request.ChangePasswordRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 修改密码
 */
public class ChangePasswordProcess {
    private final static String TAG = "ChangePasswordProcess";

    private String oldPassword;
    private String password;
    private String code;

    private String buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SessionManager.getInstance().getAccountName());
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("password", this.password);
        params.put("code", this.code);
        params.put("old_password", this.oldPassword);
        // keep the passwords out of the logs
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        logParams.remove("old_password");
        // The log line prints the copy with both passwords removed, while the signed map still
        // contains them.
        Logger.debug(TAG, "fun#ptb_pay params:" + logParams.toString());
        return ParamSigner.sign(params);
    }

    public void post(Handler handler) {

        RequestParams requestParams = new RequestParams();
        try {
            // buildParams runs at this point, so all three setters must be called before post.
            requestParams.setBodyEntity(new StringEntity(buildParams().toString()));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "fun#post UnsupportedEncodingException:" + e);
            requestParams = null;
        }
        // A null requestParams here means the body encoding failed. Both cases lead to the same
        // error log.
        if (handler != null && requestParams != null) {
            new ChangePasswordRequest(handler).changePassword(UrlConfig.getInstance().getUpdateUserDataUrl(), requestParams);
        } else {
            Logger.error(TAG, "fun#post handler is null or url is null");
        }
    }

    /**
     * 输入旧密码
     */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * 设置新密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 验证码
     */
    public void setCode(String code) {
        this.code = code;
    }
}
