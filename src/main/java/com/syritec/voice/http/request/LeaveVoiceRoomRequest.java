/*
 * Leaves a voice room by posting the room id to leaveVoiceRoom, plus a leave message only when one
 * is present. The call returns a VoiceRoomInfoModel.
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
 * <p>离开房间</p>
 */
public class LeaveVoiceRoomRequest extends NetRequest<HttpResult<VoiceRoomInfoModel>> {

    public int roomId;
    public String leaveMsg;

    public LeaveVoiceRoomRequest(int roomId, String leaveMsg) {
        this.roomId = roomId;
        this.leaveMsg = leaveMsg;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomInfoModel>> getApiFlowable(Retrofit retrofit) {
        JsonObject params = new JsonObject();
        params.addProperty("roomId", roomId);
        //leaveMsg 离开时提示语
        if (!TextUtils.isEmpty(leaveMsg)) {
            params.addProperty("leaveMsg", leaveMsg);
        }
        return retrofit.create(VoiceApi.class).leaveVoiceRoom(params);
    }
}
