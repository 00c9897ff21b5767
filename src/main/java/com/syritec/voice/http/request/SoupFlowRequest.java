/*
 * Fetches the soup flow with a parameterless getSoupFlow call. The request holds no state, so one
 * instance can be built into a call any number of times.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.SoupFlowModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class SoupFlowRequest extends NetRequest<HttpResult<SoupFlowModel>> {
    @Override
    public Flowable<HttpResult<SoupFlowModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getSoupFlow();
    }
}
