/*
 * Requests the full topic list from DiscoveryApi with no parameters; the response wraps a list of
 * FriendCircleTopicModel.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.module.circle.client.DiscoveryApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class TopicListRequest extends NetRequest<HttpResult<List<FriendCircleTopicModel>>> {
    @Override
    public Flowable<HttpResult<List<FriendCircleTopicModel>>> getApiFlowable(Retrofit retrofit) {
        // A fresh DiscoveryApi proxy is created from the given Retrofit on every call.
        return retrofit.create(DiscoveryApi.class).getTopicList();
    }
}
