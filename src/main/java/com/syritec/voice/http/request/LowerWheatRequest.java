/*
 * Issues lowerWheat for the given user id, passed as a plain argument rather than a JSON body, and
 * expects a RoomChatModel back. The id is set once in the constructor and reused each time the
 * call is built.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>下麦</p>
 */
public class LowerWheatRequest extends NetRequest<HttpResult<RoomChatModel>> {
    private long userId;

    public LowerWheatRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).lowerWheat(userId);
    }
}
