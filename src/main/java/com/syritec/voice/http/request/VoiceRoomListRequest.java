/*
 * Fetches one page of voice rooms for a tab by passing pageNum, pageSize and tabId as separate
 * arguments to getVoiceRoomList.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.VoiceRoomModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class VoiceRoomListRequest extends NetRequest<HttpResult<VoiceRoomModel>> {

    /**
     * These public fields are read when the call is built, so a caller may advance pageNum on the
     * same instance to get the next page.
     */
    public int pageNum;
    public int pageSize;
    public int tabId;

    public VoiceRoomListRequest(int pageNum, int pageSize, int tabId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.tabId = tabId;
    }

    @Override
    public Flowable<HttpResult<VoiceRoomModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getVoiceRoomList(pageNum, pageSize, tabId);
    }
}
