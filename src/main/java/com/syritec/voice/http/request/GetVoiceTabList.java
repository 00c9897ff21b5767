/*
 * Loads the voice live tab list as VoiceTabItemModel entries with a call that takes no arguments;
 * ModifyRoomInfo.setCategory reads categoryId and gameType from one of these entries.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceTabItemModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 语音直播Tab列表
 */
public class GetVoiceTabList extends NetRequest<HttpResult<List<VoiceTabItemModel>>> {
    @Override
    public Flowable<HttpResult<List<VoiceTabItemModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceTabList();
    }
}
