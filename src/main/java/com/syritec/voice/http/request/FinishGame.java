/*
 * Ends the current game with a call to finishGame that takes no arguments, and returns the
 * resulting RoomChatModel; the request holds no parameters of its own.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 结束游戏
 */
public class FinishGame extends NetRequest<HttpResult<RoomChatModel>> {

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).finishGame();
    }

}
