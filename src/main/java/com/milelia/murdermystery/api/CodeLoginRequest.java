/*
 * Builds the code-login call: the code, plus the type when one is given, goes as a JSON body to
 * MultiRoomApi.codeLogin, and the response carries no data.
 */
package com.milelia.murdermystery.api;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CodeLoginRequest extends NetRequest<HttpResult<Void>> {

    private String code;
    private String type;

    public CodeLoginRequest(String code, String type) {
        this.code = code;
        this.type = type;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        // An empty or null type leaves the key out of the body rather than sending an empty value.
        if (!TextUtils.isEmpty(type)) {
            body.addProperty("type", type);
        }
        return retrofit.create(MultiRoomApi.class).codeLogin(body);
    }
}
