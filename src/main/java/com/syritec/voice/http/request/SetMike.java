/*
 * Changes a mic-seat setting in a multi-user chat room. A setting kind string and a boolean are
 * sent as a JSON body to setMike, and the response's data part is typed Void. The three string
 * constants are the setting kinds the class offers.
 */
package com.syritec.voice.http.request;

import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;

import io.reactivex.Flowable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Retrofit;

/**
 * 多人聊天室 麦位设置
 */
public class SetMike extends NetRequest<HttpResult<Void>> {

    public static final String SETTING_TYPE_MUTE = "mute";//静音
    public static final String SETTING_TYPE_FREE = "free";//闲置
    public static final String SETTING_TYPE_CP = "cp";//cp

    /**
     * SOURCE retention means the annotation is discarded at compile time, so it only labels the
     * constructor parameter in the source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MikeSettingType {
    }

    public boolean setting;
    public String settingType;

    public SetMike(@MikeSettingType String settingType, boolean setting) {
        this.setting = setting;
        this.settingType = settingType;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("settingType", settingType);
        // Unlike SetFaceSync, the flag is sent as a JSON boolean, not as 1 or 0.
        jsonObject.addProperty("setting", setting);
        return retrofit.create(VoiceApi.class).setMike(jsonObject);
    }
}
