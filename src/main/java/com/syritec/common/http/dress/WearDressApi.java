/*
 * Sends a wear or take-off request for one dress. The constructor stores the dress id, its type
 * and a boolean, and getApiFlowable puts them into a JSON object under dressId, type and wear for
 * wearDress on CommonApi.
 */
package com.syritec.common.http.dress;

import com.google.gson.JsonObject;
import com.syritec.common.http.CommonApi;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.WearDressModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 穿戴挂件
 */
public class WearDressApi extends NetRequest<HttpResult<WearDressModel>> {

    private int dressId;
    private int type;// 1.购买挂件 2.双倍礼物值 3.双倍经验
    private boolean wear;

    public WearDressApi(int dressId, int type, boolean wear) {
        this.dressId = dressId;
        this.type = type;
        this.wear = wear;
    }

    @Override
    public Flowable<HttpResult<WearDressModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject json = new JsonObject();
        json.addProperty("dressId", dressId);
        json.addProperty("type", type);
        // The flag is added as a JSON boolean, not as 0 or 1.
        json.addProperty("wear", wear);
        return retrofit.create(CommonApi.class).wearDress(json);
    }
}
