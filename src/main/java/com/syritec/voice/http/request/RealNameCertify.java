/*
 * Submits a real-name verification. The name and ID number given at construction go into a JSON
 * body, and the outcome is returned as a RealNameModel.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RealNameModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 实名认证
 */
public class RealNameCertify extends NetRequest<HttpResult<RealNameModel>> {

    private String realName;
    private String idNum;

    public RealNameCertify(String realName,String idNum){
        this.realName = realName;
        this.idNum = idNum;
    }

    @Override
    public Flowable<HttpResult<RealNameModel>> getApiFlowable(Retrofit retrofit) {
        // Neither value is checked here, and a null one becomes a JSON null through Gson's
        // addProperty, so any validation happens outside this class.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("realName",realName);
        jsonObject.addProperty("idNum",idNum);
        return retrofit.create(VoiceApi.class).realNameCertify(jsonObject);
    }
}
