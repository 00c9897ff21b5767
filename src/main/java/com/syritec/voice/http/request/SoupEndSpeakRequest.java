/*
 * Posts to soupEndSpeakClient the splId and speakUid read from VoiceRoomManager.soupFlow at build
 * time, and yields a RoomChatModel.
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

public class SoupEndSpeakRequest extends NetRequest<HttpResult<RoomChatModel>> {

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {

        JsonObject object = new JsonObject();
        // There are no constructor arguments, so soupFlow must be current before getApiFlowable
        // runs; a null soupFlow throws here.
        object.addProperty("splId", VoiceRoomManager.soupFlow.splId);
        object.addProperty("speakUid", VoiceRoomManager.soupFlow.speakUid);
        return retrofit.create(VoiceApi.class).soupEndSpeakClient(object);

    }
}
