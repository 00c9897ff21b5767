/*
 * Stores the role fields through setters, and then setResultHandler builds the signed request and
 * starts it, so every setter must be called before the handler is handed over. The form adds the
 * session's user id and the game id, is signed by ParamSigner, and is posted to the save-play-info
 * URL. The reply's status picks message 102 or 103, carrying return_msg. Each call sends a new
 * request.
 */
package app.pay.sdk.net.account;

import android.os.Handler;
import android.os.Message;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import net.rentarex.ResponseUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the player's role (server, role id and name, level, VIP level). Handing over the result
 * handler sends the request; the reply arrives as 102 (saved) or 103 (failure text).
 */
public class RoleRequest {
    private static final String TAG = "RoleRequest";
    private String roleName;
    private String roleLevel;
    private String serverName;
    private String roleId;
    private String roleVip;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    /**
     * The handler must not be null: sendMessage is called on it directly, so a null handler throws
     * NullPointerException.
     */
    private static void send(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void setResultHandler(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        // user_id is read from SessionManager when the handler is set, so it belongs to whoever is
        // logged in at that moment.
        params.put("user_id", SessionManager.getInstance().getUserId());
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("role_level", roleLevel);
        params.put("role_vip", roleVip);
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(ParamSigner.sign(params)));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is reported as 103 at once, on the calling thread, before any
            // network work starts.
            send(handler, 103, "参数异常");
            return;
        }
        new HttpClient().send(HttpRequest.HttpMethod.POST, UrlConfig.getInstance().getSavePlayInfoUrl(), requestParams,
                new ResponseCallback<String>() {
                    @Override
                    public void onFailure(HttpError error, String msg) {
                        Logger.error(TAG, "onFailure " + msg);
                        // The HTTP error text is only logged. The handler gets the fixed
                        // network-error text instead.
                        send(handler, 103, "网络异常");
                    }

                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        try {
                            JSONObject res = new JSONObject(ResponseUtil.decodeResponse(response));
                            int status = res.optInt("status");
                            // Status 1 or 200 gives 102. Anything else, including a missing status
                            // read as 0, gives 103. Either way obj is return_msg, which optString
                            // turns into an empty string when absent.
                            send(handler, status == 1 || status == 200 ? 102 : 103, res.optString("return_msg"));
                        } catch (JSONException e) {
                            send(handler, 103, "解析数据异常");
                        }
                    }
                });
    }
}
