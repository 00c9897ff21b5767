/*
 * Builds the publish call for a circle post. Text, file details and topic ids are copied from
 * ReqPublishCircleModel into a JSON body, with the theme fields added only when positive, and the
 * body goes to DiscoveryApi.publishCircle.
 */
package com.milelia.murdermystery.api;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.PublishCircleResultModel;
import com.milelia.murdermystery.model.req.ReqPublishCircleModel;
import com.milelia.murdermystery.module.circle.client.DiscoveryApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class PublishCircleRequest extends NetRequest<HttpResult<PublishCircleResultModel>> {
    private ReqPublishCircleModel reqModel;

    public PublishCircleRequest(ReqPublishCircleModel reqModel) {
        this.reqModel = reqModel;
    }

    @Override
    public Flowable<HttpResult<PublishCircleResultModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        // These values are copied with no check for null or empty.
        jsonObject.addProperty("content", reqModel.content);
        jsonObject.addProperty("fileSize", reqModel.fileSize);
        jsonObject.addProperty("fileType", reqModel.fileType);
        jsonObject.addProperty("fileUrl", reqModel.fileUrl);
        jsonObject.addProperty("minFileUrl", reqModel.minFileUrl);
        // The key written is themId while the part key is themePart; a value of 0 or below omits
        // each of the two keys independently of the other.
        if (reqModel.themId > 0) {
            jsonObject.addProperty("themId", reqModel.themId);
        }
        if (reqModel.themePart > 0) {
            jsonObject.addProperty("themePart", reqModel.themePart);
        }
        jsonObject.addProperty("topicIds", reqModel.topicIds);
        return retrofit.create(DiscoveryApi.class).publishCircle(jsonObject);
    }
}
