/*
 * Applies a moderation setting to one user in a voice live room. The on/off flag, the target
 * user's ID and the setting kind are placed in a JSON body and sent to settingUser, with no data
 * returned.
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
 * 用户在语音直播间的相关设置
 */
public class SettingUser extends NetRequest<HttpResult<Void>> {

    //设置方式
    public static final String SETTING_TYPE_CHAT = "chat"; //禁言
    public static final String SETTING_TYPE_KICK = "kick";//踢出直播间
    public static final String SETTING_TYPE_MIKE = "mike"; //设置为闲置在麦

    /**
     * With SOURCE retention, this marker disappears from compiled classes; it only tags the
     * constructor's settingType parameter in the source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserSettingType{

    }

    private boolean setting;
    private long settingUserId;
    private String settingType;

    /**
     * The parameter order here, with the flag first and the kind last, is the reverse of SetMike's
     * constructor.
     */
    public SettingUser(boolean setting,long settingUserId,@UserSettingType String settingType) {
        this.setting = setting;
        this.settingUserId = settingUserId;
        this.settingType = settingType;
    }

    @Override
    public Flowable<HttpResult<Void>> getApiFlowable(Retrofit retrofit) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("setting",setting);
        jsonObject.addProperty("settingUserId",settingUserId);
        jsonObject.addProperty("settingType",settingType);
        return retrofit.create(VoiceApi.class).settingUser(jsonObject);
    }
}
