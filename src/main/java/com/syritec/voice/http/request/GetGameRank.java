/*
 * Loads the ranking for one game. The gameId passed in is forwarded directly to getGameRank, and
 * the result is a list of VoiceRoomUserInfoModel entries.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomUserInfoModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 获取游戏排名
 */
public class GetGameRank extends NetRequest<HttpResult<List<VoiceRoomUserInfoModel>>> {

    /**
     * The field is package-private, so other classes in this package can change the ID before the
     * call is built.
     */
    long gameId;

    public GetGameRank(long gameId){
        this.gameId = gameId;
    }
    @Override
    public Flowable<HttpResult<List<VoiceRoomUserInfoModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getGameRank(gameId);
    }
}
