/*
 * Fetches the list of room type tabs as VoiceTabItemModel entries through a parameterless
 * getVoiceRoomTypeList call. The constructor is empty, so there is no state to set up.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceTabItemModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class VoiceRoomTypeListRequest extends NetRequest<HttpResult<List<VoiceTabItemModel>>> {

    public VoiceRoomTypeListRequest() {

    }

    @Override
    public Flowable<HttpResult<List<VoiceTabItemModel>>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceRoomTypeList();
    }
}
