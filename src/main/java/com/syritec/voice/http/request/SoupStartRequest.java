/*
 * Sends roomId and spId to soupStart and returns a RoomChatModel. Both values are fixed in a map
 * when the object is constructed.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class SoupStartRequest extends NetRequest<HttpResult<RoomChatModel>> {
    private final HashMap<String, Object> params = new HashMap<>();

    public SoupStartRequest(long roomId, long spId) {
        params.clear();
        params.put("roomId", roomId);
        // Unlike the clue, end-speak and use-speak requests, this one takes its room id from the
        // caller rather than from VoiceRoomManager.
        params.put("spId", spId);
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).soupStart(params);
    }
}
