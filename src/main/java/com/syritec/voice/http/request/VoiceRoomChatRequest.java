/*
 * Sends a room text message through voiceRoomChat, optionally tagged with a speakType. The
 * one-argument constructor marks the type as absent by setting it to -1.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.RoomChatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>文字聊天</p>
 */
public class VoiceRoomChatRequest extends NetRequest<HttpResult<RoomChatModel>> {
    private final String msg;
    private int speakType = -1;

    public VoiceRoomChatRequest(String msg) {
        this.msg = msg;
        speakType = -1;
    }

    public VoiceRoomChatRequest(String msg, int speakType) {
        this.msg = msg;
        this.speakType = speakType;
    }


    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject params = new JsonObject();
        params.addProperty("msg", msg);
        // Only a positive speakType is sent, so -1, 0 or any negative value leaves the key out.
        // For example, new VoiceRoomChatRequest("hi") sends only msg.
        if (speakType > 0) {
            params.addProperty("speakType", speakType);
        }
        return retrofit.create(VoiceApi.class).voiceRoomChat(params);
    }
}
