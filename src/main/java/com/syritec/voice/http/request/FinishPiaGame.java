/*
 * Ends a dubbing game identified by piaId, sending the ID as a JSON property and receiving a
 * RoomChatModel.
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
 * 一起配音 结束配音
 */
public class FinishPiaGame extends NetRequest<HttpResult<RoomChatModel>> {

    private long piaId;

    public FinishPiaGame(long piaId) {
        this.piaId = piaId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        // Unlike GetPiaRecordStatus, which passes piaId as a direct argument, this endpoint takes
        // the ID inside a JSON body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("piaId", piaId);
        return retrofit.create(VoiceApi.class).finishPiaGame(jsonObject);
    }
}
