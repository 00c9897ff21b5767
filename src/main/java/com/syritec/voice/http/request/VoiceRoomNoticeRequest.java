/*
 * Fetches the room notice as a plain String result through a parameterless getVoiceRoomNotice
 * call. No room id is sent from this side.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class VoiceRoomNoticeRequest extends NetRequest<HttpResult<String>> {


    @Override
    public Flowable<HttpResult<String>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceRoomNotice();
    }
}
