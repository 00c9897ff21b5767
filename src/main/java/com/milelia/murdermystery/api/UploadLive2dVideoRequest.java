/*
 * Sends a ReqLive2dVideoModel to MultiRoomApi.uploadLive2dVideoInfo and expects no data back.
 */
package com.milelia.murdermystery.api;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.req.ReqLive2dVideoModel;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class UploadLive2dVideoRequest extends NetRequest<HttpResult<Void>> {

    private ReqLive2dVideoModel reqModel;

    public UploadLive2dVideoRequest(ReqLive2dVideoModel reqModel) {
        this.reqModel = reqModel;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        // The model is passed unchanged, so the Retrofit converter decides how it is serialised.
        return retrofit.create(MultiRoomApi.class).uploadLive2dVideoInfo(reqModel);
    }
}
