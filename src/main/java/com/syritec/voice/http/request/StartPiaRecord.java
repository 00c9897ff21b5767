/*
 * Starts recording the current dubbing session by calling piaStartRecord with no arguments; the
 * response's data part is typed Void.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 一起配音 开始录制
 */
public class StartPiaRecord extends NetRequest<HttpResult<Void>> {

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).piaStartRecord();
    }
}
