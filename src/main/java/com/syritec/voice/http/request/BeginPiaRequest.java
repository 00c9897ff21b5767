/*
 * Wraps the script id in a one-field JSON body and posts it through beginPia, expecting a
 * RoomChatModel in the result.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>开始匹配抽签剧本</p>
 */
public class BeginPiaRequest extends NetRequest<HttpResult<RoomChatModel>> {
    /**
     * Public and mutable, so a caller may change the id after construction; getApiFlowable reads
     * it only when the call is built.
     */
    public long scriptId;

    public BeginPiaRequest(long scriptId) {
        this.scriptId = scriptId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject param = new JsonObject();
        param.addProperty("scriptId", scriptId);
        return retrofit.create(VoiceApi.class).beginPia(param);
    }
}
