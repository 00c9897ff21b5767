/*
 * Retrofit endpoints for user account and author statistics, each returning an RxJava Observable.
 * Parameters are passed as maps, so the caller chooses the keys. The GET methods put each entry
 * into the query string, while the password change sends its map as the request body.
 */
package com.milelia.murdermystery.client.apis;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.module.room.model.EvaluationScriptModel;
import com.milelia.murdermystery.module.user.model.AchievementDetailModel;
import com.milelia.murdermystery.module.user.model.AuthorHotContributionModel;
import com.milelia.murdermystery.module.user.model.AuthorHotRecordModel;
import com.milelia.murdermystery.module.user.model.FansListModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface UserApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The map is sent as form fields.
     */
    @POST("/api/script/testEValuation")
    @FormUrlEncoded
    Observable<EvaluationScriptModel> testEvaluationScript(@FieldMap HashMap<String, String> params);

    @PUT("api/user/modifyPassword")
    Observable<BaseModel> updatePassword(@Body Map<String, String> params);

    @GET("api/user/author/hotRecord")
    Observable<AuthorHotRecordModel> getAuthorHotRecord(@QueryMap HashMap<String, String> params);

    @GET("api/user/fansList")
    Observable<FansListModel> fansList(@QueryMap HashMap<String, String> params);

    @GET("api/user/author/hotContribution")
    Observable<AuthorHotContributionModel> getAuthorHotContribution(@QueryMap HashMap<String, String> params);

    /**
     * 分享应用
     */
    @POST("/api/user/shareApp")
    Observable<AchievementDetailModel> shareApp();

}
