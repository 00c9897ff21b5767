/*
 * Creates a voice live room by passing a caller-built CreateRoomModel straight through as the
 * request argument, and returns the created room's VoiceRoomInfoModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.req.CreateRoomModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 创建语音直播间
 */
public class CreateVoiceRoom extends NetRequest<HttpResult<VoiceRoomInfoModel>> {

    private CreateRoomModel createRoomModel;

    public CreateVoiceRoom(CreateRoomModel createRoomModel) {
        this.createRoomModel = createRoomModel;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomInfoModel>> getApiFlowable(Retrofit retrofit) {
        // No fields are added or checked here; all room settings come from createRoomModel exactly
        // as it was given to the constructor.
        return retrofit.create(VoiceApi.class).createVoiceRoom(createRoomModel);
    }
}
