/*
 * Sends a user-supplied message to the server, along with the session's user id and the game id,
 * and a device code when the phone-state permission is held. buildParams gathers these values into
 * a map and passes it to ParamSigner, and the string it returns becomes the request body.
 * sendRequest posts that body to the post-message URL through FeedbackRequest, which is given the
 * caller's Handler. setMessage has to run before sendRequest, or the message entry goes out as
 * null.
 */
package app.account;

import app.pay.core.YkhwApiFactory;

import app.http.lib.request.RequestParams;

import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.FeedbackRequest;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.url.UrlConfig;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

public class BindThirdAccountListProcess {
    private final static String TAG = "GetBindThirdAccountListProcess";
    /**
     * Read only when buildParams runs, so a later change affects only the next request.
     */
    private String message;

    private String buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", SessionManager.getInstance().getUserId());
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        map.put("message",message);
        // the device code is only sent when the phone state permission is granted
        if (ContextCompat.checkSelfPermission(
                YkhwApiFactory.getInstance().getActivity(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            String bindState = YkhwApiFactory.getInstance().getBindState(YkhwApiFactory.getInstance().getActivity());
            map.put("device_code", bindState);
        }
        Logger.log(TAG, "fun#ptb_pay params:" + map.toString());
        return ParamSigner.sign(map);
    }

    /**
     * If encoding the body fails, params becomes null, and then, as with a null handler, the call
     * only writes a log line and posts nothing.
     */
    public void sendRequest(Handler handler) {
        RequestParams params = new RequestParams();
        try {
            // StringEntity(String) encodes with the library's default charset, and its checked
            // UnsupportedEncodingException is the only failure caught here.
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            Logger.log(TAG, "fun#noticeGameServerPayResult UnsupportedEncodingException:" + e);
            params = null;
        }

        if (handler == null || params == null) {
            Logger.log(TAG, "fun#post handler is null or url is null");
        } else {
            new FeedbackRequest(handler).submitFeedback(UrlConfig.getInstance().getPostMessageUrl(), params);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
