/*
 * Follows a live room by sending its roomId in a JSON body; success carries no data.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 关注直播间
 */
public class FollowRoom extends NetRequest<HttpResult<Void>> {

    /**
     * The room ID is held as a long here, whereas EnterVoiceRoom takes roomId as an int, so only
     * this request can carry values above Integer.MAX_VALUE.
     */
    private long roomId;

    public FollowRoom(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        return retrofit.create(VoiceApi.class).followRoom(jsonObject);
    }
}
