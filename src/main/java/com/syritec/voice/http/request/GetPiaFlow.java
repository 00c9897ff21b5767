/*
 * Fetches the dubbing process list as a single PiaFlowModel through a call that takes no
 * arguments; the request itself keeps no state.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaFlowModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 一起配音 获取流程列表
 */
public class GetPiaFlow extends NetRequest<HttpResult<PiaFlowModel>> {

    @Override
    public Flowable<HttpResult<PiaFlowModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getPiaFlow();
    }

}
