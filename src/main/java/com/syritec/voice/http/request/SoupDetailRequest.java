/*
 * Fetches one soup script's detail through getSoupDetail. The host flag and spId are fixed in a
 * map that the constructor fills.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.SoupScriptListModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class SoupDetailRequest extends NetRequest<HttpResult<SoupScriptListModel.SoupScript>> {
    private final HashMap<String, Object> params = new HashMap<>();

    public SoupDetailRequest(boolean host, long spId) {
        params.clear();
        // The map stores host as a Boolean object and spId as a Long, both autoboxed from the
        // primitives.
        params.put("host", host);
        params.put("spId", spId);
    }

    @Override
    public Flowable<HttpResult<SoupScriptListModel.SoupScript>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getSoupDetail(params);
    }
}
