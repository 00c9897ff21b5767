/*
 * Changes one room attribute per request. A setter chooses the attribute kind and its value, and
 * getApiFlowable then sends that pair, plus gameType, as a map to modifyRoomInfo. Each setter
 * returns this, so it can be chained right after construction. Each setter also overwrites the
 * same two fields, so only the last setter called decides what is sent; with no setter called,
 * both are null.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceTabItemModel;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 修改房间信息
 */
public class ModifyRoomInfo extends NetRequest<HttpResult<Void>> {

    private String roomInfoType;
    private String roomInfoValue;
    /**
     * Only setCategory assigns this field. After any other setter alone it stays null, yet it is
     * still put into the map.
     */
    private String gameType;

    public ModifyRoomInfo setCategory(VoiceTabItemModel model) {
        roomInfoType = "category";
        // The category ID is sent as text; for example, a categoryId of 7 becomes "7".
        roomInfoValue = String.valueOf(model.categoryId);
        gameType = model.gameType;
        return this;
    }

    public ModifyRoomInfo setCover(String cover) {
        this.roomInfoType = "cover";
        this.roomInfoValue = cover;
        return this;
    }

    public ModifyRoomInfo setName(String name) {
        this.roomInfoType = "name";
        this.roomInfoValue = name;
        return this;
    }

    public ModifyRoomInfo setNotice(String notice) {
        this.roomInfoType = "notice";
        this.roomInfoValue = notice;
        return this;
    }

    public ModifyRoomInfo setPwd(String pwd) {
        this.roomInfoType = "pwd";
        this.roomInfoValue = pwd;
        return this;
    }

    public ModifyRoomInfo setWelcome(String welcome){
        this.roomInfoType = "welcome";
        this.roomInfoValue = welcome;
        return this;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomInfoType", roomInfoType);
        params.put("roomInfoValue", roomInfoValue);
        params.put("gameType", gameType);
        return retrofit.create(VoiceApi.class).modifyRoomInfo(params);
    }
}
