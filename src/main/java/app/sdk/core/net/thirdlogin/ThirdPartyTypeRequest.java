/*
 * Signs the game id and the requested type into a request body, POSTs it to the OAuth parameter
 * URL, and turns the decoded JSON reply into a ThirdLoginConfig. Set type before calling post,
 * because the same field is copied into the result's loginType. Every outcome, including a body
 * that cannot be encoded, is delivered to the handler.
 */
package app.sdk.core.net.thirdlogin;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import app.model.ChannelGameInfo;
import app.sdk.core.bean.ThirdLoginConfig;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import net.rentarex.ResponseUtil;

/**
 * Asks the SDK server for the app keys of one third-party login type. The reply reaches the
 * handler as 68 (ThirdLoginConfig) or 69 (failure text).
 */
public class ThirdPartyTypeRequest {
    private static final String TAG = "ThirdPartyTypeRequest";
    /**
     * A null type is sent as an empty string, but the result's loginType keeps the null.
     */
    public String type;

    /**
     * There is no null check, so a null handler throws NullPointerException here.
     */
    private static void send(Handler handler, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", ChannelGameInfo.getInstance().getGameId());
        params.put("type", type == null ? "" : type);
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(ParamSigner.sign(params)));
        } catch (UnsupportedEncodingException e) {
            // This message goes out before post returns, and no request is made.
            send(handler, 69, "参数异常");
            return;
        }
        new HttpClient().send(HttpRequest.HttpMethod.POST, UrlConfig.getInstance().getOauthParamUrl(), requestParams,
                new ResponseCallback<String>() {
                    @Override
                    public void onFailure(HttpError error, String msg) {
                        Logger.error(TAG, "onFailure " + msg);
                        send(handler, 69, "网络异常");
                    }

                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        try {
                            // The reply is decoded first and only then parsed as JSON.
                            JSONObject res = new JSONObject(ResponseUtil.decodeResponse(response));
                            int status = res.optInt("status");
                            // A missing status reads as 0 and counts as a failure.
                            if (status != 1 && status != 200) {
                                String msg = res.optString("return_msg");
                                // An empty or missing return_msg falls back to the fixed failure
                                // text.
                                send(handler, 69, TextUtils.isEmpty(msg) ? "获取参数失败" : msg);
                                return;
                            }
                            ThirdLoginConfig config = new ThirdLoginConfig();
                            config.loginType = type;
                            // The keys for every provider are copied whatever type was asked for.
                            // A missing key becomes "", so the config is still sent with empty
                            // fields.
                            config.wxAppId = res.optString("wx_appid");
                            config.qqAppId = res.optString("qq_appid");
                            config.wbAppKey = res.optString("weibo_appkey");
                            config.wbAppSecret = res.optString("weibo_appsecret");
                            config.wbRedirectUrl = res.optString("weibo_redirect_url");
                            config.bdClientId = res.optString("bd_clientid");
                            send(handler, 68, config);
                        } catch (JSONException e) {
                            send(handler, 69, "解析数据异常");
                        }
                    }
                });
    }
}
