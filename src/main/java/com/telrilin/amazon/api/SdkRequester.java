/*
 * Builds request parameters and sends bind, login and status-query GET requests through
 * HttpManager, then turns each JSON reply into a Result for the caller's Callback. The put methods
 * fill the shared params map from SdkManager's SdkParams and DeviceInfo, and callers then pass a
 * map to one of the request methods. A reply counts as success only when its status is 200 or 1,
 * which becomes code 0. Any other status becomes -1 with the server's return_msg.
 */
package com.telrilin.amazon.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrilin.amazon.http.DecodingCallback;
import com.telrilin.amazon.http.HttpException;
import com.telrilin.amazon.http.HttpManager;
import com.telrilin.amazon.http.Logger;
import com.telrilin.amazon.model.BindDetails;
import com.telrilin.amazon.model.LoginDetails;
import com.telrilin.amazon.model.SimpleResponse;

import java.util.HashMap;
import java.util.Map;

public class SdkRequester {

    /**
     * This map is shared between requests. putGameId and putCommonParams both clear it before
     * refilling it, so each fill discards whatever the previous one left.
     */
    public Map<String, Object> params = new HashMap<>();

    SdkParams sdkParams;

    /**
     * Holds the cached game id, which is taken from SdkParams the first time it is empty and then
     * kept for the life of this requester.
     */
    private String gameId = "";



    public void bind(Map<String, Object> params, final Callback<BindDetails> listener) {
        HttpManager.getInstance().get(SdkManager.getInstance().getDeviceInfo().getBindUrl(), params, new DecodingCallback() {
            @Override
            public void onError(HttpException e) {
                // A transport failure keeps the HTTP exception's own code rather than -1.
                // Prefixing with "" turns a null message into the text "null".
                listener.onError(new Result<BindDetails>(e.getCode(), ""+e.getMessage(),null));
            }

            @Override
            public void handleResult(String content, int code) {
                BindDetails bindDetails = new Gson().fromJson(content, BindDetails.class);
                Logger.log(""+bindDetails.returnMsgZh);
                // For example, status 200 or 1 calls onSuccess with code 0 and the parsed details,
                // while status 500 calls onError with code -1 and no data.
                if (bindDetails.status == 200 || bindDetails.status == SdkManager.OK_CODE) {
                    listener.onSuccess(new Result<BindDetails>(SdkManager.SUCCESS_CODE, bindDetails.returnMsg,bindDetails));
                } else {
                    listener.onError(new Result<BindDetails>(SdkManager.FAILURE_CODE, ""+bindDetails.returnMsg,null));
                }

            }
        });
    }

    public void login(final String loginType, Map<String, Object> params, final Callback<LoginDetails> listener) {
        // loginType is not sent to the server. The closure keeps it so that parseLogin can stamp
        // it on the result.
        HttpManager.getInstance().get(SdkManager.getInstance().getDeviceInfo().getBindUrl(), params, new DecodingCallback() {
            @Override
            public void handleResult(String content, int code) {
                Logger.log("current login type:" + loginType + "," + loginType);
                parseLogin(loginType, content, listener);
            }

            @Override
            public void onError(HttpException e) {
                listener.onError(new Result<LoginDetails>(e.getCode(), ""+e.getMessage(),null));
            }
        });


    }



    public void parseLogin(final String loginType, String content, final Callback<LoginDetails> listener) {
        LoginDetails loginDetails = new Gson().fromJson(content, LoginDetails.class);
        // This is set after parsing, so it overrides any loginType in the JSON and tells the
        // caller which authorization produced these details.
        loginDetails.loginType = loginType;
        Logger.log("login details:" + loginDetails.toString() + "\n login type:" + loginType);
        if (loginDetails.status == 200 || loginDetails.status == SdkManager.OK_CODE) {
            // A successful login carries a fixed login-success message instead of the server's
            // return_msg.
            listener.onSuccess(new Result<LoginDetails>(SdkManager.SUCCESS_CODE, "登陆成功", loginDetails));
        } else {
            listener.onError(new Result<LoginDetails>(SdkManager.FAILURE_CODE, ""+loginDetails.returnMsg,null));
        }

    }




    public void queryStatus(Map<String, Object> params, final Callback<SimpleResponse> callback2) {
        HttpManager.getInstance().get(SdkManager.getInstance().getDeviceInfo().getQueryUrl(), params, new DecodingCallback() {
            @Override
            public void onError(HttpException e) {
                // Unlike bind and login, an HTTP failure here always reports -1 instead of the
                // exception's code.
                callback2.onError(new Result<SimpleResponse>(SdkManager.FAILURE_CODE, ""+e.getMessage(),null));
            }

            @Override
            public void handleResult(String content, int code) {
                SimpleResponse simpleResponse = new Gson().fromJson(content, SimpleResponse.class);
                if (simpleResponse.status == 200 || simpleResponse.status == SdkManager.OK_CODE) {
                    callback2.onSuccess(new Result<SimpleResponse>(SdkManager.SUCCESS_CODE,""+simpleResponse.returnMsg,simpleResponse));
                } else {
                    callback2.onError(new Result<SimpleResponse>(SdkManager.FAILURE_CODE, ""+simpleResponse.returnMsg,null));
                }

            }
        });
    }


    /**
     * Builds the minimal parameter set of the flag and game_id, reading SdkParams from SdkManager
     * when the cached id is empty.
     */
    public void putGameId() {
        params.clear();
        params.put("booleanBest64", "true");
        if (TextUtils.isEmpty(gameId)) {
            gameId = SdkManager.getInstance().getSdkParams().getGameId();
        }
        params.put("game_id", gameId);
    }


    public void putCommonParams() {
        params.clear();
        sdkParams = SdkManager.getInstance().getSdkParams();
        // If no SdkParams is configured, the device fields are skipped. The flag and game_id are
        // still sent, and game_id may be empty.
        if (TextUtils.isEmpty(gameId) && sdkParams != null) {
            gameId = sdkParams.getGameId();
        }
        if (sdkParams != null) {
            params.put("game_name", sdkParams.getGameName());
            params.put("game_appid", sdkParams.getGameAppId());
            params.put("promote_id", sdkParams.getPromoteId());
            params.put("promote_account", sdkParams.getPromoteAccount());
            // The brand and model are joined with no separator between them.
            params.put("phone_model", Build.BRAND + Build.MODEL);
            params.put("mac", SdkManager.getInstance().getDeviceInfo().getMac());
            params.put("idfa", SdkManager.getInstance().getDeviceInfo().getIdfa());
            params.put("android_id", SdkManager.getInstance().getDeviceInfo().getAndroidId());
            params.put("device_uuid", SdkManager.getInstance().getDeviceInfo().getDeviceUuid());
            // This fixed platform value is sent with every common request.
            params.put("os_type", "3");
            params.put("os_version", SdkManager.getInstance().getDeviceInfo().getOsVersion());
            params.put("user_agent", SdkManager.getInstance().getDeviceInfo().getUserAgent());
        }

        params.put("booleanBest64", "true");
        params.put("game_id", gameId);
    }
}
