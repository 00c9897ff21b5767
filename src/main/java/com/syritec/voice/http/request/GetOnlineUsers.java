/*
 * Queries the users who are currently online with a call that takes no arguments, and returns them
 * wrapped in one QueryOnLineUserModel rather than a bare list.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.QueryOnLineUserModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取在线用户
 */
public class GetOnlineUsers extends NetRequest<HttpResult<QueryOnLineUserModel>> {

    @Override
    public Flowable<HttpResult<QueryOnLineUserModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getOnlineUsers();
    }
}
