/*
 * Fetches a single DressesBean through getMyLive2dModel on a Retrofit-created CommonApi. The
 * request takes no arguments and the class holds no state, so any instance sends the same call.
 */
package com.syritec.common.http.dress;

import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.PersonalDressModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 我的形象
 */
public class MyLive2dApi extends NetRequest<HttpResult<PersonalDressModel.DataBean.DressesBean>> {

    @Override
    public Flowable<HttpResult<PersonalDressModel.DataBean.DressesBean>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).getMyLive2dModel();
    }
}
