/*
 * Looks up one dubbing script by scriptId, forwarding the ID directly to getPiaScriptInfo and
 * returning a PiaScriptInfoModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaScriptInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/** 一起配音
 * 获取配音台本信息
 */
public class GetPiaScriptInfo extends NetRequest<HttpResult<PiaScriptInfoModel>> {

    /**
     * The field is public and non-final, so it can be reassigned after construction, and the
     * latest value is used when getApiFlowable is called.
     */
    public long scriptId;

    public GetPiaScriptInfo(long scriptId) {
        this.scriptId = scriptId;
    }

    @Override
    public Flowable<HttpResult<PiaScriptInfoModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getPiaScriptInfo(scriptId);
    }

}
