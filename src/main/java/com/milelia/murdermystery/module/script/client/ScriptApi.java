/*
 * Retrofit service for three script endpoints. A GET returns review scripts filtered by integer
 * query parameters as an Observable. A GET returns the prop list, and a POST sends long-valued
 * parameters as the body for pre-buy info; both return HttpResult-wrapped Flowables.
 */
package com.milelia.murdermystery.module.script.client;

import com.syritec.common.http.HttpResult;
import com.milelia.murdermystery.module.multiroom.model.ScriptListModel;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.script.model.ReportPropModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 剧本录接口API
 */
public interface ScriptApi {

    @GET("api/script/reviewScript")
    Observable<ScriptListModel> getAuditScriptList(@QueryMap HashMap<String, Integer> params);

    @GET("api/script/props")
    Flowable<HttpResult<ReportPropModel>> getPropList();

    @POST("api/script/pre/buy")
    Flowable<HttpResult<ReportPreScriptModel>> preBuyScriptInfo(@Body HashMap<String, Long> params);
}
