/*
 * Declares Retrofit endpoints for sign-in information, weekly sign-in and friend removal, each
 * returning an RxJava Observable of its response model.
 */
package com.milelia.murdermystery.module.user.client;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.friend.model.DelFriendModel;
import com.milelia.murdermystery.module.user.model.QuerySignInfoModel;
import com.milelia.murdermystery.module.user.model.WeekSignModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MineApi {
    @GET("api/sign/querySignInfo")
    Observable<QuerySignInfoModel> querySignInfo();

    /**
     * The JSON body is sent as given; this interface adds no fields to it.
     */
    @POST("api/sign/weekSign")
    Observable<WeekSignModel> weekSign(@Body JsonObject body);

    /**
     * fid is placed into the URL path segment.
     */
    @DELETE("api/friend/delFriend/{fid}")
    Observable<DelFriendModel> delFriend(@Path("fid") String fid);
}
