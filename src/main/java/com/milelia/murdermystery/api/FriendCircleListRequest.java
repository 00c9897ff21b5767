/*
 * Turns a ReqFriendCircleModel into the map body for DiscoveryApi.getFriendCircleList. Paging is
 * always sent, and each filter is sent only when it holds a usable value, so an unset filter
 * reaches the server as an absent key.
 */
package com.milelia.murdermystery.api;

import android.text.TextUtils;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.FriendCircleTotalModel;
import com.milelia.murdermystery.model.req.ReqFriendCircleModel;
import com.milelia.murdermystery.module.circle.client.DiscoveryApi;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class FriendCircleListRequest extends NetRequest<HttpResult<FriendCircleTotalModel>> {

    private ReqFriendCircleModel reqModel;

    public FriendCircleListRequest(ReqFriendCircleModel reqModel) {
        this.reqModel = reqModel;
    }

    @Override
    public Flowable<HttpResult<FriendCircleTotalModel>> getApiFlowable(Retrofit retrofit) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        if (!TextUtils.isEmpty(reqModel.keyWords)) {
            bodyMap.put("keyWords", reqModel.keyWords);
        }
        // Paging values are sent as they are, even when zero; nothing here checks them.
        bodyMap.put("pageNum", reqModel.pageNum);
        bodyMap.put("pageSize", reqModel.pageSize);
        // The three theme keys travel together: a themeId of 0 or below drops themePart and
        // themeType too, whatever they hold.
        if (reqModel.themeId > 0) {
            bodyMap.put("themeId", reqModel.themeId);
            bodyMap.put("themePart", reqModel.themePart);
            bodyMap.put("themeType", reqModel.themeType);
        }
        if (reqModel.topicId > 0) {
            bodyMap.put("topicId", reqModel.topicId);
        }
        // Only 0 and 1 are sent; any other value, for example -1, leaves viewFriend out of the
        // body.
        if (reqModel.viewFriend == 0 || reqModel.viewFriend == 1) {
            bodyMap.put("viewFriend", reqModel.viewFriend);
        }
        return retrofit.create(DiscoveryApi.class).getFriendCircleList(bodyMap);
    }
}
