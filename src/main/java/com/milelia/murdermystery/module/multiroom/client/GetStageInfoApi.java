/*
 * Declares the Retrofit endpoints for the in-game flow stages: search areas, reading, keyword
 * search and listing, vote info and submission, stage settlement and DM settlement. Every method
 * except getReadScriptInfo and voteGame takes its query parameters from a map, so the caller
 * chooses the keys and value types. Each call returns an RxJava Observable, and the request runs
 * only when that Observable is subscribed.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.module.multiroom.model.DmSettlementResultModel;
import com.milelia.murdermystery.module.multiroom.model.KeyWordPageModel;
import com.milelia.murdermystery.module.multiroom.model.KeyWordResultModel;
import com.milelia.murdermystery.module.multiroom.model.ReadScriptModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.model.SettlementResultModel;
import com.milelia.murdermystery.module.multiroom.model.VoteRequestBody;
import com.milelia.murdermystery.module.multiroom.model.VoteResultModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GetStageInfoApi {

    //获取搜证区域
    @GET("api/flow/queryAreaList")
    Observable<SearchClueModel> getAreaList(@QueryMap HashMap<String, Object> map);

    //阅读环节
    @GET("api/flow/read")
    Observable<ReadScriptModel> getReadScriptInfo(@Query("flowId") long flowId, @Query("roomId") int roomId);

    //查找关键词搜索
    @GET("api/flow/searchKeyWord")
    Observable<KeyWordResultModel> findKeyWord(@QueryMap HashMap<String, Object> map);

    //获取关键词
    @GET("api/flow/queryKeyWord")
    Observable<KeyWordPageModel> getKeyWordPageInfo(@QueryMap HashMap<String, Object> map);

    //获取投票信息
    @GET("api/flow/chooseInfo")
    Observable<VoteResultModel> getVoteList(@QueryMap HashMap<String, Object> map);

    //提交投票
    @POST("api/flow/choose")
    Observable<BaseModel> voteGame(@Body VoteRequestBody map);

    //环节结算
    @GET("api/flow/settlement")
    Observable<SettlementResultModel> getSettlement(@QueryMap HashMap<String, Object> map);


    //DM结算
    @GET("api/flow/dmSettlement")
    Observable<DmSettlementResultModel> getDmSettlement(@QueryMap HashMap<String, Object> map);
}
