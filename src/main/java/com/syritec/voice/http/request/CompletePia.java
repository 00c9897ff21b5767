/*
 * Reports a finished dubbing session. The two IDs given at construction are packed into a JSON
 * body and sent to completePia, which answers with a RoomChatModel.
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
 * 一起配音 完成配音
 */
public class CompletePia extends NetRequest<HttpResult<RoomChatModel>> {

    /**
     * Both IDs are public and mutable, so whatever they hold when getApiFlowable runs is what gets
     * sent.
     */
    public long contentId;
    public long piaId;

    public CompletePia(long contentId,long piaId) {
        this.contentId = contentId;
        this.piaId = piaId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("contentId", contentId);
        jsonObject.addProperty("piaId", piaId);
        return retrofit.create(VoiceApi.class).completePia(jsonObject);
    }

}
