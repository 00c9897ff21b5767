/*
 * Switches expression syncing on or off by sending a JSON body with the on/off flag as ope and a
 * fixed switchType; no data comes back.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 设置表情同步开关
 */
public class SetFaceSync extends NetRequest<HttpResult<Void>> {

    private boolean enabled;

    public SetFaceSync(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        // The boolean is converted to a number; for example, true becomes 1 and false becomes 0.
        jsonObject.addProperty("ope", enabled ? 1 : 0);//	设置开关：1开启,0关闭
        jsonObject.addProperty("switchType",13);//表情同步开关类型
        return retrofit.create(VoiceApi.class).setFaceSync(jsonObject);
    }
}
