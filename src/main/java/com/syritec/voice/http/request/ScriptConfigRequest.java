/*
 * Fetches the script config for one config type via getVoiceGameScriptConfig. The three constants
 * name the values 0, 1 and 2.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.ScriptConfigModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ScriptConfigRequest extends NetRequest<HttpResult<ScriptConfigModel>> {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;

    /**
     * The field starts as STATUS_ACTIVE, but the only constructor overwrites it, so the caller's
     * value is always what is sent. Nothing checks that the value lies between 0 and 2.
     */
    int configType = STATUS_ACTIVE;

    public ScriptConfigRequest(int configType) {
        this.configType = configType;
    }

    @Override
    public Flowable<HttpResult<ScriptConfigModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class)
                .getVoiceGameScriptConfig(configType);
    }
}
