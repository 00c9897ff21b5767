/*
 * Fetches prop use info: a MultiRoomApi proxy is built from the supplied Retrofit, and its call
 * yields an HttpResult holding a List of PropUseInfoModel as a Flowable.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.PropUseInfoModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class GetPropUseInfoClient extends NetRequest<HttpResult<List<PropUseInfoModel>>> {

    @Override
    public Flowable<HttpResult<List<PropUseInfoModel>>> getApiFlowable(Retrofit retrofit) {
        MultiRoomApi api = retrofit.create(MultiRoomApi.class);
        return api.getPropUseInfo();
    }

}
