/*
 * Fetches the current stage information for the draw-and-guess game with a call that takes no
 * arguments, and returns it as a DrawStageInfo; nothing is stored on the request.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.DrawStageInfo;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/** 你画我猜
 * 获取关卡信息
 */
public class GetDrawStageInfo extends NetRequest<HttpResult<DrawStageInfo>> {

    @Override
    public Flowable<HttpResult<DrawStageInfo>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getDrawStageInfo();
    }
}
