/*
 * Requests the clue list of the current soup session. It reads roomId and splId from the static
 * VoiceRoomManager state at the moment getApiFlowable runs.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.support.VoiceRoomManager;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class SoupClueListRequest extends NetRequest<HttpResult<List<String>>> {
    @Override
    public Flowable<HttpResult<List<String>>> getApiFlowable(Retrofit retrofit) {
        Map<String, Object> param = new HashMap<>();
        // Both fields must be set before the call is built; a null roomInfo or soupFlow throws
        // here.
        param.put("roomId", VoiceRoomManager.roomInfo.roomId);
        param.put("splId", VoiceRoomManager.soupFlow.splId);
        return retrofit.create(VoiceApi.class).soupClueListClient(param);
    }
}
