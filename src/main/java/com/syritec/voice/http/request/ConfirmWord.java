/*
 * Sends the word the player picked in the guessing game and returns the server's RoomChatModel;
 * the single wordId is wrapped as a JSON property.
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
 * 你猜我猜 选词
 */
public class ConfirmWord extends NetRequest<HttpResult<RoomChatModel>> {

    public long wordId;

    public ConfirmWord(long wordId) {
        this.wordId = wordId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        // The body is built fresh on each call, so changing wordId before a later call changes
        // what is sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wordId", wordId);
        return retrofit.create(VoiceApi.class).confirmWord(jsonObject);
    }

}
