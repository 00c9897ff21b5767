/*
 * Loads the details of one dubbing video as a PiaVideoDetailModel; the ID goes directly to
 * getPiaVideoDetail.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaVideoDetailModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/** 一起配音
 * 获取配音视频详情
 */
public class GetPiaVideoDetail extends NetRequest<HttpResult<PiaVideoDetailModel>> {

    /**
     * The ID is a String here, while DeletePiaVideo holds its videoId as a long, so callers must
     * convert between the two forms.
     */
    private String videoId;

    public GetPiaVideoDetail(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public Flowable<HttpResult<PiaVideoDetailModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getPiaVideoDetail(videoId);
    }
}
