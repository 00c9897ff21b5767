/*
 * Fetches the game's maintenance notice and shows it in a one-button dialog when the reply carries
 * non-empty text. check() signs a game_id parameter and posts it through OffLineAnnounceRequest.
 * The reply returns as a Message to the handler field, which decides between showing the dialog
 * and logging.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dialog.DialogHelper;
import app.http.lib.request.RequestParams;
import app.login.request.OffLineAnnounceRequest;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;
import com.calmevia.paysdk.utils.ResourceUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Asks the SDK server for this game's maintenance notice and shows it when there is one.
 */
public class NoticeChecker {
    private static final String TAG = "NoticeChecker";
    private final Context context;

    public NoticeChecker(Context context) {
        this.context = context;
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 98 with a non-empty string shows the dialog; any other code, or an empty
            // or null text, is just logged.
            if (msg.what == 98 && !TextUtils.isEmpty((String) msg.obj)) {
                DialogHelper.showSingleButtonDialog(context,
                        context.getString(ResourceUtils.getResourceId(context, "string", "XG_Public_Hint")),
                        (String) msg.obj, context,
                        context.getString(ResourceUtils.getResourceId(context, "string", "XG_Public_Ok")));
            } else {
                Logger.debug(TAG, "no notice: " + msg.obj);
            }
        }
    };

    public void check() {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(ParamSigner.sign(params)));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "encode: " + e);
            // If the signed text cannot be encoded, nothing is sent and no dialog appears.
            return;
        }
        new OffLineAnnounceRequest(handler).post(UrlConfig.getInstance().getDownTimeUrl(), requestParams);
    }
}
