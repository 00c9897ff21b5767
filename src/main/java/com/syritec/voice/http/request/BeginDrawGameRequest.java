/*
 * Starts a draw game with a parameterless beginDrawGame call. No state is held, so one instance
 * can produce the call repeatedly from any Retrofit passed in.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.DrawGameStartModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class BeginDrawGameRequest extends NetRequest<HttpResult<DrawGameStartModel>> {
    @Override
    public Flowable<HttpResult<DrawGameStartModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).beginDrawGame();
    }
}
