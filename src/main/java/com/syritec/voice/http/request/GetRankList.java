/*
 * Fetches one page of the ranking list for a given rankTime as a VoiceUserRankModel, passing the
 * page number and rankTime in a map.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceUserRankModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 获取排行榜
 */
public class GetRankList extends NetRequest<HttpResult<VoiceUserRankModel>> {


    private int pageNum;
    private String rankTime;

    public GetRankList(int pageNum,String rankTime) {
        this.pageNum = pageNum;
        this.rankTime = rankTime;
    }

    @Override
    public Flowable<HttpResult<VoiceUserRankModel>> getApiFlowable(Retrofit retrofit) {

        // A HashMap is used here instead of a JSON object. A null rankTime is still stored under
        // its key, because HashMap accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("rankTime",rankTime);

        return retrofit.create(VoiceApi.class).getRankList(params);
    }
}
