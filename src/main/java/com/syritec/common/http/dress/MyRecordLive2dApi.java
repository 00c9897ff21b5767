/*
 * Requests a MyLive2dModel through the argument-free getMyRecordLive2dModel call on a
 * Retrofit-created CommonApi. With no fields, every instance issues an identical request.
 */
package com.syritec.common.http.dress;

import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.MyLive2dModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 我的史记
 */
public class MyRecordLive2dApi extends NetRequest<HttpResult<MyLive2dModel>> {

    @Override
    public Flowable<HttpResult<MyLive2dModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).getMyRecordLive2dModel();
    }
}
