/*
 * Searches voice live rooms by keyword, handing the stored string directly to searchVoiceRoom and
 * receiving the matches as one VoiceRoomModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 搜索语音直播间
 */
public class SearchVoiceRoom extends NetRequest<HttpResult<VoiceRoomModel>> {

    /**
     * The keyword is passed on unchanged; no trimming or empty check happens here.
     */
    private String keyword;

    public SearchVoiceRoom(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).searchVoiceRoom(keyword);
    }
}
