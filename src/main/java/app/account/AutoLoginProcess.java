/*
 * Sends an automatic login request using a stored account and token. Callers set both with
 * setAccount and setToken before post. post reads them as they stand, so unset values go in as
 * null. post also gathers game identifiers from ChannelGameInfo and device details from
 * YkhwApiFactory's current activity, and signs the whole map with ParamSigner. It posts the signed
 * string to the auto-login URL through a LoginRequest, which also receives the account and token
 * and reports to the Handler.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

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
 * 登录
 */
public class AutoLoginProcess {
    private final static String TAG = "AutoLoginProcess";

    private String account;
    private String token;

    public void post(Handler handler) {
        // This check runs first, so no device data is gathered when there is no handler to receive
        // the result.
        if (handler == null) {
            Logger.error(TAG, "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("token", token);
        params.put("sdk_version", "0");
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("game_name", ChannelGameInfo.getInstance().getGameName());
        params.put("game_appid", ChannelGameInfo.getInstance().getGameAppId());

        // device_code is added only when READ_PHONE_STATE has been granted. Without that
        // permission the key is absent from the signed map rather than sent empty.
        if (ContextCompat.checkSelfPermission(YkhwApiFactory.getInstance().getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            params.put("device_code", YkhwApiFactory.getInstance().getBindState(YkhwApiFactory.getInstance().getActivity()));
        }

        // Brand and model are joined with no separator, so brand "BrandA" and model "M1" give
        // "BrandAM1".
        params.put("phone_model", Build.BRAND + Build.MODEL);
        params.put("mac", YkhwApiFactory.getInstance().getUserToken(YkhwApiFactory.getInstance().getActivity()));
        params.put("idfa", YkhwApiFactory.getInstance().getAccountId(YkhwApiFactory.getInstance().getActivity()));
        params.put("android_id", YkhwApiFactory.getInstance().getUserName(YkhwApiFactory.getInstance().getActivity()));
        params.put("device_uuid", YkhwApiFactory.getInstance().getAccountNumber(YkhwApiFactory.getInstance().getActivity()));
        // os_type is always sent as the fixed code "3".
        params.put("os_type", "3");
        params.put("os_version", YkhwApiFactory.getInstance().getGameId());
        params.put("user_agent", YkhwApiFactory.getInstance().getPlatformInfo(YkhwApiFactory.getInstance().getActivity()));

        // The full map is signed, token included. Only the copy made below for logging has the
        // token removed.
        String param = ParamSigner.sign(params);
        if (TextUtils.isEmpty(param)) {
            Logger.error(TAG, "fun#post param is null");
            return;
        }
        // keep the login token out of the logs
        Map<String, String> logParams = new HashMap<>(params);
        // The token is removed from the copy, not from params, so the signed body still carries
        // the token.
        logParams.remove("token");
        Logger.debug(TAG, "fun#post postLogin:" + logParams.toString());
        RequestParams p = new RequestParams();
        Logger.debug(TAG, "fun#post postSign:" + logParams.toString());
        try {
            p.setBodyEntity(new StringEntity(param.toString()));
        } catch (UnsupportedEncodingException e) {
            // Setting p to null makes the check below log the failure instead of posting.
            p = null;
            Logger.error(TAG, "fun#post UnsupportedEncodingException:" + e);
        }
        if (p != null) {
            // The account and token go to LoginRequest directly, as well as inside the signed
            // body.
            new LoginRequest(handler, this.account, this.token).post(UrlConfig.getInstance().getAutoLoginUrl(), p);
        } else {
            Logger.error(TAG, "fun#post RequestParams is null");
        }
    }

    /**
     * This must be called before post, because the value is read only when post builds its map.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
