/*
 * Posts a JSON body holding only scriptId to choosePiaScript and yields a RoomChatModel. The body
 * has the same shape as the one in BeginPiaRequest but goes to a different VoiceApi method.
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
 * <p>选择抽签剧本</p>
 */
public class ChoosePiaScriptRequest extends NetRequest<HttpResult<RoomChatModel>> {
    /**
     * Public field read at call-build time, so a change made after construction takes effect.
     */
    public long scriptId;

    public ChoosePiaScriptRequest(long scriptId) {
        this.scriptId = scriptId;
    }

    @Override
    public Flowable<HttpResult<RoomChatModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject objects = new JsonObject();
        objects.addProperty("scriptId", scriptId);
        return retrofit.create(VoiceApi.class).choosePiaScript(objects);
    }
}
