/*
 * Starts playback of a backing track identified by musicId, which is sent as a JSON property; the
 * response is typed by HttpResult.Placeholder instead of Void.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 播放伴奏
 */
public class PlayAccompany extends NetRequest<HttpResult<HttpResult.Placeholder>> {

    /**
     * The field is package-private and not final, so it may be changed before the body is built.
     */
    int musicId;
    public PlayAccompany(int musicId){
        this.musicId = musicId;
    }
    @Override
    public Flowable<HttpResult<HttpResult.Placeholder>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("musicId",musicId);
        return mRetrofit.create(VoiceApi.class).playAccompany(jsonObject);
    }
}
