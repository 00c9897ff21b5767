/*
 * Retrieves the candidate words for the draw-and-guess game through a call with no arguments, and
 * delivers them as a list of DrawGameWordsModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.DrawGameWordsModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/** 你画我猜
 * 获取词列表
 */
public class GetGameWords extends NetRequest<HttpResult<List<DrawGameWordsModel>>> {

    @Override
    public Flowable<HttpResult<List<DrawGameWordsModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getGameWords();
    }
}
