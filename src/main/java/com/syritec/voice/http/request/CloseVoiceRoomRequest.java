/*
 * Posts an empty JSON object to closeVoiceRoom and yields a VoiceRoomInfoModel. No room id or
 * other field is sent in the body.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>关闭房间</p>
 */
public class CloseVoiceRoomRequest extends NetRequest<HttpResult<VoiceRoomInfoModel>> {


    @Override
    public Flowable<HttpResult<VoiceRoomInfoModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).closeVoiceRoom(new JsonObject());
    }
}
