/*
 * Sends a like within a room, identified by roomId in a JSON body; the reply is parsed as
 * SendGiftResultModel.DataBean.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 点赞他人
 */
public class PraiseOther extends NetRequest<HttpResult<SendGiftResultModel.DataBean>> {

    private long roomId;

    public PraiseOther(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public Flowable<HttpResult<SendGiftResultModel.DataBean>> getApiFlowable(Retrofit retrofit) {
        // A new JsonObject is built on each call, so the body always reflects the current roomId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        return retrofit.create(VoiceApi.class).praiseOther(jsonObject);
    }
}
