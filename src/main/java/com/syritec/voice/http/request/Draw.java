/*
 * Submits a trace string to the draw endpoint as the single trace property of a JSON body, and
 * expects no data payload back.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * draw 接口，提交 trace
 */
public class Draw extends NetRequest<HttpResult<Void>> {

    public String trace;

    public Draw(String trace) {
        this.trace = trace;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        // If trace is null, Gson's addProperty stores a JSON null under the key rather than
        // skipping it.
        jsonObject.addProperty("trace", trace);
        return retrofit.create(VoiceApi.class).draw(jsonObject);
    }

}
