/*
 * Two shared endpoints: getOssSign posts a string map as the JSON body and returns a signing
 * model, and watchVideoNotice posts without a body and returns only the base fields.
 */
package com.milelia.murdermystery.client.apis;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.model.OssSignModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApi {
    @POST("api/oss/getSign")
    Observable<OssSignModel> getOssSign(@Body HashMap<String, String> params);

    @POST("api/task/watchVideoNotice")
    Observable<BaseModel> watchVideoNotice();
}
