/*
 * Submits a real-name certification. The caller sets a real name and an ID card number. post adds
 * the session user id and the game id, signs these four fields with ParamSigner, and posts the
 * signed string to the ID-card URL. A CertificateRequest reports the result back through the
 * Handler. The setters must run before post, which reads the fields when it is called.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;
import android.text.TextUtils;

import app.login.request.CertificateRequest;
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
 * 实名认证
 */
public class CertificateProcess {
    private final static String TAG = "CertificateProcess";

    private String realName;
    private String idCard;

    public void post(Handler handler) {
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("idcard", idCard);
        params.put("real_name", realName);
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        String param = ParamSigner.sign(params);
        // If signing yields an empty string, post returns without sending a request.
        if (TextUtils.isEmpty(param)) {
            Logger.error(TAG, "fun#post param is null");
            return;
        }
        RequestParams p = new RequestParams();
        // Only key names are logged, which keeps the real name and ID number out of the log.
        Logger.debug(TAG, "fun#post postSign keys:" + params.keySet());
        try {
            p.setBodyEntity(new StringEntity(param.toString()));
        } catch (UnsupportedEncodingException e) {
            // Setting p to null sends an encoding failure to the error log instead of a request.
            p = null;
            Logger.error(TAG, "fun#post UnsupportedEncodingException:" + e);
        }
        if (p != null) {
            new CertificateRequest(handler).post(UrlConfig.getInstance().getIdCardChangeUrl(), p);
        } else {
            Logger.error(TAG, "fun#post RequestParams is null");
        }
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
