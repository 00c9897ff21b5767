/*
 * Sends an email verification code and address, plus the game id from ChannelGameInfo, to
 * UrlConfig's verify-email URL through the PostRequest held in process.
 */
package sdk.emailbind;

import app.http.lib.request.callback.ResponseCallback;

import android.content.Context;

import app.model.ChannelGameInfo;
import app.url.UrlConfig;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class EmailVerifyProcess {

    public Context context;
    public PostRequest process; // 请求工具类

    /**
     * The process field must be set before this call, because it is used directly. The reply goes
     * to the given callback, and the same PostRequest is returned.
     */
    public PostRequest verifyEmail(String code, String email, ResponseCallback<String> callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("email", email);
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        String url = UrlConfig.getInstance().getVerifyEmailUrl();
        process.post(2, url, params, callback);
        return process;
    }
}
