/*
 * Sends an applyWheat request whose JSON body holds the room id and the requested index. Both
 * values are fixed when the object is constructed and read again on each getApiFlowable call.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.ApplyWheatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>申请上麦</p>
 */
public class ApplyWheatRequest extends NetRequest<HttpResult<ApplyWheatModel>> {
    private long roomId;
    private int index;

    public ApplyWheatRequest(long roomId, int index) {
        this.roomId = roomId;
        this.index = index;
    }

    @Override
    public Flowable<HttpResult<ApplyWheatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject params=new JsonObject();
        // roomId is a long here, unlike the int roomId in LeaveVoiceRoomRequest.
        params.addProperty("roomId",roomId);
        params.addProperty("idx",index);
        return retrofit.create(VoiceApi.class).applyWheat(params);
    }
}
