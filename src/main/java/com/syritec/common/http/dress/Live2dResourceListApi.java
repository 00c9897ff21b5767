/*
 * Fetches a PersonalDressModel.DataBean by calling getLive2dModelResourceList with the fixed
 * argument 5 on a Retrofit-created CommonApi. The class holds no state, so every instance sends
 * the same request.
 */
package com.syritec.common.http.dress;

import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.PersonalDressModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * Live2d配置选择资源列表
 */
public class Live2dResourceListApi extends NetRequest<HttpResult<PersonalDressModel.DataBean>> {

    @Override
    public Flowable<HttpResult<PersonalDressModel.DataBean>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).getLive2dModelResourceList(5);
    }
}
