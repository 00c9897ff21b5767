/*
 * Builds the JSON body for the agreeWheatApply call from a seat index and an apply timestamp, both
 * fixed in the constructor. Each time getApiFlowable runs, it assembles a fresh body from those
 * same two values and returns a RoomChatModel result.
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
 * <p>同意上麦</p>
 */
public class AgreeWheatApplyRequest extends NetRequest<HttpResult<RoomChatModel>> {
    private int index;
    private long applyTs;

    public AgreeWheatApplyRequest(int index,long applyTs) {
        this.index = index;
        this.applyTs=applyTs;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject params=new JsonObject();
        // The index goes under the short key idx, not index, so any change to the key must match
        // the server's field name.
        params.addProperty("idx",index);
        params.addProperty("applyTs",applyTs);
        return retrofit.create(VoiceApi.class).agreeWheatApply(params);
    }
}
