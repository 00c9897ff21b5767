/*
 * Joins a voice live room. The roomId is always sent, the password is added only when one was
 * given, and the reply is the room's VoiceRoomInfoModel.
 */
package com.syritec.voice.http.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 进入语音直播间
 */
public class EnterVoiceRoom extends NetRequest<HttpResult<VoiceRoomInfoModel>> {

    private int roomId;
    private String password;

    public EnterVoiceRoom(int roomId, String password) {
        this.roomId = roomId;
        this.password = password;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomInfoModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        // TextUtils.isEmpty treats both null and "" as empty, so passing either one leaves the
        // password key out of the body entirely.
        if (!TextUtils.isEmpty(password))
            jsonObject.addProperty("password", password);
        return retrofit.create(VoiceApi.class).enterVoiceRoom(jsonObject);
    }

}
