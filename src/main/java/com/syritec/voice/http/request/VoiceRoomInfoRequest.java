/*
 * Fetches extended voice room info via a parameterless getVoiceRoomInfo call, so this request
 * sends no room id. The result is a VoiceRoomExtendModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomExtendModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class VoiceRoomInfoRequest extends NetRequest<HttpResult<VoiceRoomExtendModel>> {

    @Override
    public Flowable<HttpResult<VoiceRoomExtendModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceRoomInfo();
    }
}
