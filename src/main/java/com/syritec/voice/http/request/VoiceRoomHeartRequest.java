/*
 * Posts an empty JSON object to startVoiceRoomHeart and expects no payload. The request holds no
 * state, so the same instance can be sent repeatedly.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>开始心跳</p>
 */
public class VoiceRoomHeartRequest extends NetRequest<HttpResult<Void>> {
    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).startVoiceRoomHeart(new JsonObject());
    }
}
