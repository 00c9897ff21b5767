/*
 * Passes the room id straight to cancelFollowRoom as a method argument rather than in a JSON body.
 * The result carries no payload and is typed as Void.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>取消关注</p>
 */
public class CancelFollowRoomRequest extends NetRequest<HttpResult<Void>> {
    private long roomId;

    public CancelFollowRoomRequest(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).cancelFollowRoom(roomId);
    }
}
