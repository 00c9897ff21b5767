/*
 * Posts to soupUseSpeakClient the roomId and splId taken from the static VoiceRoomManager state at
 * build time, together with the speakType given to the constructor.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.support.VoiceRoomManager;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class SoupUseSpeakRequest extends NetRequest<HttpResult<RoomChatModel>> {
    /**
     * The default of 1 is always overwritten, because the only constructor assigns this field.
     */
    int speakType = 1;

    public SoupUseSpeakRequest(int speakType) {
        this.speakType = speakType;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject param = new JsonObject();
        // A null roomInfo or soupFlow throws here, so both must be set before this request is
        // sent.
        param.addProperty("roomId",VoiceRoomManager.roomInfo.roomId);
        param.addProperty("splId", VoiceRoomManager.soupFlow.splId);
        param.addProperty("speakType", speakType);
        return retrofit.create(VoiceApi.class).soupUseSpeakClient(param);
    }
}
