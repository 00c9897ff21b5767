/*
 * Deletes one dubbing video by its numeric ID. The ID is passed directly to deletePiaVideo rather
 * than inside a JSON body, and no data comes back.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 一起配音 删除配音
 */
public class DeletePiaVideo extends NetRequest<HttpResult<Void>> {

    private long videoId;

    public DeletePiaVideo(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).deletePiaVideo(videoId);
    }

}
