/*
 * Declares the backend endpoints as a Retrofit service: each method maps to a path relative to the
 * base URL that NetRequest's shared Retrofit is built with. Each method returns a Flowable of
 * HttpResult, so the reply's code, msg and data arrive together. A call is sent only when its
 * Flowable is subscribed, and ResultSubscriber then routes the reply by its code.
 */
package com.syritec.common.http;

import com.google.gson.JsonObject;
import com.syritec.common.model.DressAllModel;
import com.syritec.common.model.DressInfoModel;
import com.syritec.common.model.GlobalMessage;
import com.syritec.common.model.MyLive2dModel;
import com.syritec.common.model.OssStsTokenModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.UploadImageModel;
import com.syritec.common.model.WearDressModel;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The Gson converter writes JsonObject bodies as the request JSON, because the scalars converter
 * registered ahead of it only handles strings and primitives; uploadImage sends its parts as
 * multipart form data instead, and type is appended as a query parameter.
 */
public interface CommonApi {


    /**
     * 获取OSS上传凭证
     */
    @POST("api/oss/stsToken")
    Flowable<HttpResult<OssStsTokenModel>> getStsToken();

    /**
     * 上传图片
     */
    @POST("api/image/uploadImage")
    @Multipart
    Flowable<HttpResult<UploadImageModel>> uploadImage(@Part List<MultipartBody.Part> image);

    /**
     * 获取商城服装列表
     */
    @POST("api/dress/queryDressList")
    Flowable<HttpResult<DressAllModel>> getDressList(@Body JsonObject params);

    /**
     * 购买服装
     */
    @POST("api/dress/buyDress")
    Flowable<HttpResult<DressInfoModel>> buyDress(@Body JsonObject params);

    /**
     * 穿戴/脱下
     */
    @POST("api/dress/operateDress")
    Flowable<HttpResult<WearDressModel>> wearDress(@Body JsonObject params);

    /**
     * 获取个人服装
     */
    @GET("api/user/live2d/myImage")
    Flowable<HttpResult<PersonalDressModel.DataBean.DressesBean>> getMyLive2dModel();

    /**
     * 获取个人Live2D模型
     */
    @GET("api/user/live2d/my")
    Flowable<HttpResult<MyLive2dModel>> getMyRecordLive2dModel();

    /**
     * 按类型获取Live2D模型资源列表
     */
    @GET("api/resource/queryDressList")
    Flowable<HttpResult<PersonalDressModel.DataBean>> getLive2dModelResourceList(@Query("type") int type);

    /**
     * 查询全屏跑马
     */
    @GET("api/gift/queryFloatScreen")
    Flowable<HttpResult<List<GlobalMessage>>> queryFloatScreen();

}
