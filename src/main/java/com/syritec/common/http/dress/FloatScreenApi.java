/*
 * Fetches a list of GlobalMessage entries with no parameters, by returning the queryFloatScreen
 * Flowable from a CommonApi created from the given Retrofit.
 */
package com.syritec.common.http.dress;

import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.GlobalMessage;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class FloatScreenApi extends NetRequest<HttpResult<List<GlobalMessage>>> {

    @Override
    public Flowable<HttpResult<List<GlobalMessage>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).queryFloatScreen();
    }
}
