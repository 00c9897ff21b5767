/*
 * Fetches music info for a room via getVoiceRoomMusic, passing the long room id as a plain
 * argument.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomMusicModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class VoiceRoomMusicRequest extends NetRequest<HttpResult<VoiceRoomMusicModel>> {

    /**
     * Set once by the constructor and read on each build.
     */
    private long roomId;

    public VoiceRoomMusicRequest(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomMusicModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceRoomMusic(roomId);
    }
}
