/*
 * Fetches the prop list: the NetRequest base supplies a Retrofit instance, a ScriptApi proxy is
 * created from it, and the proxy's prop-list call is returned as a Flowable.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.module.script.client.ScriptApi;
import com.milelia.murdermystery.module.script.model.ReportPropModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetPropClient extends NetRequest<HttpResult<ReportPropModel>> {

    @Override
    public Flowable<HttpResult<ReportPropModel>> getApiFlowable(Retrofit retrofit) {
        // A new proxy is created on every call; nothing is cached in this class.
        ScriptApi apiInterface = retrofit.create(ScriptApi.class);
        return apiInterface.getPropList();
    }
}
