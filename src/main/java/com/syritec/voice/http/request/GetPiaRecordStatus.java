/*
 * Reads the recording state of one dubbing session. The piaId is passed directly to
 * piaRecordStatus, and the answer arrives as a PiaRecordStatusModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaRecordStatusModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/** 一起配音
 * 获取配音录制状态
 */
public class GetPiaRecordStatus extends NetRequest<HttpResult<PiaRecordStatusModel>> {

    /**
     * The ID is fixed at construction, since there is no setter.
     */
    private long piaId;

    public GetPiaRecordStatus(long piaId) {
        this.piaId = piaId;
    }

    @Override
    public Flowable<HttpResult<PiaRecordStatusModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).piaRecordStatus(piaId);
    }
}
