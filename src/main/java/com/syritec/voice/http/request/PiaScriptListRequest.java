/*
 * Forwards a caller-built query map unchanged to getPiaScriptList, so the caller alone decides the
 * filter and paging keys.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaScriptListModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class PiaScriptListRequest extends NetRequest<HttpResult<PiaScriptListModel>> {


    /**
     * The initial empty map is replaced by the constructor's argument. The caller's own map object
     * is kept, so entries it changes before the call is built are the ones sent.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public PiaScriptListRequest(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public Flowable<HttpResult<PiaScriptListModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getPiaScriptList(params);
    }
}
