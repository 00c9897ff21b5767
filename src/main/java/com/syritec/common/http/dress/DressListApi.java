/*
 * Requests the dress list for one category. The constructor stores an int type, and getApiFlowable
 * sends it as the only JSON property to getDressList on a Retrofit-created CommonApi.
 */
package com.syritec.common.http.dress;

import com.google.gson.JsonObject;
import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.DressAllModel;

import io.reactivex.Flowable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Retrofit;

/**
 * 获取挂件列表
 */
public class DressListApi extends NetRequest<HttpResult<DressAllModel>> {

    public static final int TYPE_DEDUCTION = 1;//购买折扣
    public static final int TYPE_DISCOUNT = 2;//双倍礼物值
    public static final int TYPE_EXP = 3;//双倍经验
    public static final int TYPE_CHARM = 4;//魅力值加成

    public static final int TYPE_BACKGROUND = 7;//背景
    public static final int TYPE_PAGE_FRAME = 8;//页面边框



    /**
     * With SOURCE retention the annotation is dropped when compiled, so it only documents the
     * intended values and nothing checks the type passed at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DressType {
    }

    @DressType
    private int type;

    public DressListApi(@DressType int type) {
        this.type = type;
    }

    @Override
    public Flowable<HttpResult<DressAllModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return retrofit.create(CommonApi.class).getDressList(json);
    }
}
