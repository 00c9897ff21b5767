/*
 * Changes the room's category by posting a JSON body with the single field categoryId to
 * changeRoomType. The call returns no payload.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ChangeRoomTypeRequest extends NetRequest<HttpResult<Void>> {
    /**
     * An int id, copied into a new body each time getApiFlowable runs.
     */
    private int categoryId;

    public ChangeRoomTypeRequest(int categoryId) {
        this.categoryId=categoryId;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject params=new JsonObject();
        params.addProperty("categoryId",categoryId);
        return retrofit.create(VoiceApi.class).changeRoomType(params);
    }
}
