/*
 * Looks up the game's customer-service QQ number on the server and opens a QQ chat with it. When
 * no app handles the chat link, it shows the number in a toast instead. openService posts game_id
 * asynchronously and reports every outcome through ToastHelper, and the calling Activity may be
 * finished afterwards.
 */
package app.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.pay.core.ToastHelper;
import app.url.UrlConfig;

import net.rentarex.ParamUtil;
import net.rentarex.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens the game's customer service: the QQ number the server names for the game, in a QQ chat
 * where QQ is installed, otherwise shown as text.
 */
public class PaySdkHelper {
    private static PaySdkHelper instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized PaySdkHelper getInstance() {
        if (instance == null) {
            instance = new PaySdkHelper();
        }
        return instance;
    }

    /** closeAfter: the calling screen closes once the service is opened. */
    public void openService(final Activity activity, final boolean closeAfter) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        new PostRequest().post(0, UrlConfig.getInstance().getCustomerServiceQqUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                String qq = "";
                // Any parse error is swallowed and leaves qq empty, so a bad reply looks the same
                // as a game with no number.
                try {
                    JSONObject json = new JSONObject(ParamUtil.parseResponse(response));
                    qq = json.optString("ccustom_service_qq");
                } catch (Exception ignored) {
                }
                // An empty number returns before closeAfter is checked, so the calling screen
                // stays open; the same holds for onFailure.
                if (TextUtils.isEmpty(qq)) {
                    ToastHelper.showMessageOnUi(activity, "暂无客服信息");
                    return;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
                } catch (ActivityNotFoundException e) {
                    ToastHelper.showMessageOnUi(activity, "客服QQ：" + qq);
                }
                // Reached both when the chat opened and when only the number was shown.
                if (closeAfter) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(HttpError error, String msg) {
                ToastHelper.showMessageOnUi(activity, "网络异常");
            }
        });
    }
}
