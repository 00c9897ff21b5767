/*
 * Posts to collectAccompany a body that pairs the accompany model's musicId with the focusStatus
 * value returned by changFocusStatus. Only a placeholder payload comes back.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.AccompanyModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CollectAccompanyRequest extends NetRequest<HttpResult<HttpResult.Placeholder>> {

    AccompanyModel accompany;

    public CollectAccompanyRequest(AccompanyModel accompany) {
        this.accompany = accompany;
    }

    @Override
    public Flowable<HttpResult<HttpResult.Placeholder>> getApiFlowable(Retrofit retrofit) {
        JsonObject object=new JsonObject();
        // changFocusStatus is called on every build, so any effect it has on the model repeats if
        // the call is built again. A null accompany throws a NullPointerException here.
        object.addProperty("focusStatus",accompany.changFocusStatus());
        object.addProperty("musicId",accompany.musicId);
        return mRetrofit.create(VoiceApi.class).collectAccompany(object);
    }
}
