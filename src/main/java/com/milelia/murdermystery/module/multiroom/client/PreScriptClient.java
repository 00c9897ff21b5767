/*
 * Fetches pre-purchase script info: the script id is fixed at construction, and when the
 * NetRequest base supplies a Retrofit instance it is sent under the key scriptId through
 * ScriptApi.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.module.script.client.ScriptApi;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class PreScriptClient extends NetRequest<HttpResult<ReportPreScriptModel>> {

    public long id;

    public PreScriptClient(long id) {
        this.id = id;
    }

    @Override
    public Flowable<HttpResult<ReportPreScriptModel>> getApiFlowable(Retrofit retrofit) {
        // A fresh map is built on each call, so the id is read at request time; changes to the
        // public field are picked up.
        HashMap<String, Long> map = new HashMap<>();
        map.put("scriptId", id);
        ScriptApi api = retrofit.create(ScriptApi.class);
        return api.preBuyScriptInfo(map);

    }
}
