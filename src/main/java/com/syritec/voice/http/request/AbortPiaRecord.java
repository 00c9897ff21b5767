/*
 * Asks the server to abort the ongoing dubbing recording; it takes no inputs and the response's
 * data part is typed Void.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 一起配音 终止录音
 */
public class AbortPiaRecord extends NetRequest<HttpResult<Void>> {

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        // The endpoint still receives a body, but it is an empty JSON object.
        return retrofit.create(VoiceApi.class).piaAbortRecord(new JsonObject());
    }

}
