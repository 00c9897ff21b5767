/*
 * Fetches a single user's profile within a voice room by userId, which is forwarded directly to
 * getVoiceRoomUserInfo and yields a VoiceRoomUserInfoModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomUserInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取房间用户信息
 */
public class GetRoomUserInfo extends NetRequest<HttpResult<VoiceRoomUserInfoModel>> {

    private long userId;

    public GetRoomUserInfo(long userId) {
        this.userId = userId;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomUserInfoModel>> getApiFlowable(Retrofit retrofit) {
        // GetGameRank's list result uses this same model type for each of its elements.
        return retrofit.create(VoiceApi.class).getVoiceRoomUserInfo(userId);
    }
}
