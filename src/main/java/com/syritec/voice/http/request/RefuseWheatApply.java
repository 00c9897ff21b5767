/*
 * Rejects a user's request to take a mic seat, identified by both seat number and user ID, and
 * returns the resulting RoomChatModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 语音直播 拒绝上麦申请
 */
public class RefuseWheatApply extends NetRequest<HttpResult<RoomChatModel>> {

    private int seatNo;
    private long userId;

    public RefuseWheatApply(int seatNo,long userId) {
        this.seatNo = seatNo;
        this.userId = userId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        // Both values are passed as separate direct arguments rather than in a JSON body, in the
        // order seatNo, then userId.
        return retrofit.create(VoiceApi.class).refuseWheatApply(seatNo,userId);
    }
}
