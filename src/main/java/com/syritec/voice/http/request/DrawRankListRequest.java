/*
 * Requests one page of the draw rank list by passing pageNum and rankTime as a map to
 * getDrawRankList, which returns a VoiceUserRankModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceUserRankModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class DrawRankListRequest extends NetRequest<HttpResult<VoiceUserRankModel>> {
    private int pageNum;
    private String rankTime;

    public DrawRankListRequest(int pageNum, String rankTime) {
        this.pageNum = pageNum;
        this.rankTime = rankTime;
    }

    @Override
    public Flowable<HttpResult<VoiceUserRankModel>> getApiFlowable(Retrofit retrofit) {
        // This is a HashMap, not a JsonObject, so a null rankTime is still put into the map. How a
        // null value is sent depends on how VoiceApi declares the parameter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("rankTime", rankTime);
        return retrofit.create(VoiceApi.class).getDrawRankList(params);
    }
}
