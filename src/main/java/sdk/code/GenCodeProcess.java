/*
 * Builds a signed request for a code tied to an account and a chosen code password, and passes it
 * to GenCodeRequest. Callers set account, token and code password, then call post with a Handler.
 * post fills a map with those values, game details from ChannelGameInfo and device values from
 * YkhwApiFactory. It signs the map with ParamSigner and sends the signature string as the POST
 * body to UrlConfig's getCodeGenUrl. The result reaches the Handler later as a Message from
 * GenCodeRequest, and any early return in post sends none.
 */
package sdk.code;

import app.pay.core.YkhwApiFactory;

import app.http.lib.request.RequestParams;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.model.ChannelGameInfo;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class GenCodeProcess {
    private static final String logTag = "GenCodeProcess";

    /**
     * All three fields stay null until set, and post copies them into the map as they are.
     */
    private String account;
    private String token;
    private String codePasswd;

    public String getAccount() {
        return account;
    }

    public String getCodePasswd() {
        return codePasswd;
    }

    public String getToken() {
        return token;
    }

    public String getUrl(){
        String url = "";
        return url;
    }

    public GenCodeProcess() {

    }

    public void post(Handler handler){
        // Without a handler nothing could receive the result, so the call ends before any work.
        if (handler == null) {
            Logger.error(logTag, "fun#post handler is null");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_version", "0");
        params.put("account", account);
        params.put("token", token);
        // The code password goes to the server here and is also handed to GenCodeRequest, which
        // copies it into the CodeInfo it returns because the reply carries only the code.
        params.put("code_passwd", codePasswd);

        String gameId = ChannelGameInfo.getInstance().getGameId();
        String gameName = ChannelGameInfo.getInstance().getGameName();
        String gameAppId = ChannelGameInfo.getInstance().getGameAppId();
        params.put("game_id", gameId);
        params.put("game_name", gameName);
        params.put("game_appid", gameAppId);
        // device_code and phone_model are included only while READ_PHONE_STATE is granted.
        // Otherwise those keys are left out and the request is still sent.
        if (ContextCompat.checkSelfPermission(YkhwApiFactory.getInstance().getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            params.put("device_code", YkhwApiFactory.getInstance().getBindState(YkhwApiFactory.getInstance().getActivity()));
            params.put("phone_model", android.os.Build.MODEL); //手机型号
        }
        params.put("mac", YkhwApiFactory.getInstance().getUserToken(YkhwApiFactory.getInstance().getActivity())); //MAC地址
        params.put("idfa", YkhwApiFactory.getInstance().getAccountId(YkhwApiFactory.getInstance().getActivity())); //ID识别码
        params.put("android_id", YkhwApiFactory.getInstance().getUserName(YkhwApiFactory.getInstance().getActivity()));
        params.put("device_uuid", YkhwApiFactory.getInstance().getAccountNumber(YkhwApiFactory.getInstance().getActivity()));
        params.put("os_type", "3");
        params.put("os_version", YkhwApiFactory.getInstance().getGameId()); //AndroidVersion:
        params.put("user_agent", YkhwApiFactory.getInstance().getPlatformInfo(YkhwApiFactory.getInstance().getActivity()));

        // The signature string is the entire body, and the map is not attached to the
        // RequestParams separately.
        String sign = ParamSigner.sign(params);
        // A null or empty signature ends post with a log line and no Handler message.
        if (TextUtils.isEmpty(sign)){
            Logger.error(logTag, "" );
            return;
        }
        Logger.info(logTag, "" + params.keySet());

        RequestParams rp = new RequestParams();
        Logger.info(logTag, "" + params.keySet());

        // If StringEntity throws UnsupportedEncodingException, rp is nulled so the check below
        // logs instead of sending.
        try {
            rp.setBodyEntity(new StringEntity(sign.toString()));
        } catch (UnsupportedEncodingException e) {
            rp = null;
            Logger.error(logTag, "fun#post UnsupportedEncodingException:"+e);
        }

        if (rp != null) {
            // The token is not passed on, so GenCodeRequest receives only the account and the code
            // password.
            new GenCodeRequest(handler , account, codePasswd).send(UrlConfig.getInstance().getCodeGenUrl(), rp);
        } else {
            Logger.error(logTag, "fun#post RequestParams is null");
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCodePasswd(String codePasswd) {
        this.codePasswd = codePasswd;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
