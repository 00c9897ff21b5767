/*
 * Fetches one discovery post by id with a page of its comments: the id goes to
 * DiscoveryApi.getFriendCircleDetail as its own argument and the paging values from the request
 * model go into a query map.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.FriendCircleDetailModel;
import com.milelia.murdermystery.model.req.ReqFriendCircleModel;
import com.milelia.murdermystery.module.circle.client.DiscoveryApi;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * One post of the discovery feed with a page of its comments (pageNum, pageSize).
 */
public class FriendCircleDetailCall extends NetRequest<HttpResult<FriendCircleDetailModel>> {

    private final String dynamicId;
    /**
     * Read only for pageNum and pageSize; it must be non-null by the time getApiFlowable runs.
     */
    private final ReqFriendCircleModel reqModel;

    public FriendCircleDetailCall(String dynamicId, ReqFriendCircleModel reqModel) {
        this.dynamicId = dynamicId;
        this.reqModel = reqModel;
    }

    @Override
    public Flowable<HttpResult<FriendCircleDetailModel>> getApiFlowable(Retrofit retrofit) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("pageNum", reqModel.pageNum);
        query.put("pageSize", reqModel.pageSize);
        // A new DiscoveryApi proxy is built from the Retrofit passed in on each call.
        return retrofit.create(DiscoveryApi.class).getFriendCircleDetail(dynamicId, query);
    }
}
