/*
 * Builds a dress purchase request. The constructor stores four integers, and getApiFlowable copies
 * them into a JSON object under keys of the same names. It then passes that object to buyDress on
 * a CommonApi created from the given Retrofit and returns the resulting Flowable.
 */
package com.syritec.common.http.dress;

import com.google.gson.JsonObject;
import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.DressInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 购买挂件
 */
public class BuyDressApi extends NetRequest<HttpResult<DressInfoModel>> {

    private int dressSkuId;
    private int getType;
    private int num;
    private int type;

    public BuyDressApi(int dressSkuId, int getType, int num, int type) {
        this.dressSkuId = dressSkuId;
        this.getType = getType;
        this.num = num;
        this.type = type;
    }

    @Override
    public Flowable<HttpResult<DressInfoModel>> getApiFlowable(Retrofit retrofit) {
        // A fresh JSON body is built from the stored fields on every call, so calling twice sends
        // the same values twice.
        JsonObject json = new JsonObject();
        json.addProperty("dressSkuId", dressSkuId);
        json.addProperty("getType", getType);
        json.addProperty("num", num);
        json.addProperty("type", type);
        return retrofit.create(CommonApi.class).buyDress(json);
    }
}
