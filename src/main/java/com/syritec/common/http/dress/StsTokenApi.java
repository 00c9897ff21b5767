/*
 * Requests an OssStsTokenModel, the OSS credential fields, via getStsToken on a Retrofit-created
 * CommonApi. The class keeps no state and sends no parameters.
 */
package com.syritec.common.http.dress;

import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.OssStsTokenModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取阿里云oss秘钥
 */
public class StsTokenApi extends NetRequest<HttpResult<OssStsTokenModel>> {


    @Override
    public Flowable<HttpResult<OssStsTokenModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).getStsToken();
    }
}
