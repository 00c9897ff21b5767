/*
 * Chooses between two VoiceApi calls by the setManager flag. When it is true, the user id goes in
 * a JSON body to setVoiceRoomManager; when it is false, the id is passed as a plain argument to
 * deleteVoiceRoomManager.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * <p>设置/取消管理员</p>
 */
public class VoiceRoomManagerRequest extends NetRequest<HttpResult<Void>> {
    private boolean setManager;
    private long userId;

    public VoiceRoomManagerRequest(boolean setManager, long userId) {
        this.setManager = setManager;
        this.userId = userId;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        if (setManager) {
            JsonObject object = new JsonObject();
            // Only the set case sends the id under the key managerUserId; the delete call takes
            // the raw long.
            object.addProperty("managerUserId", userId);
            return retrofit.create(VoiceApi.class).setVoiceRoomManager(object);
        }
        return retrofit.create(VoiceApi.class).deleteVoiceRoomManager(userId);
    }
}
