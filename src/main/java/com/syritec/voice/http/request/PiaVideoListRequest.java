/*
 * Lists pia videos for a room, one page at a time. getApiFlowable flattens the room id and the
 * fields of a ReqListModel into a fresh map for getPiaVideoList.
 */
package com.syritec.voice.http.request;

import android.text.TextUtils;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.common.model.req.ReqListModel;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.PiaVideoItemModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class PiaVideoListRequest extends NetRequest<HttpResult<List<PiaVideoItemModel>>> {

    private String roomId;
    private ReqListModel listRequest;

    public PiaVideoListRequest(String roomId, ReqListModel listRequest) {
        this.roomId = roomId;
        this.listRequest = listRequest;
    }

    @Override
    public Flowable<HttpResult<List<PiaVideoItemModel>>> getApiFlowable(Retrofit retrofit) {
        Map<String, Object> params = new HashMap<>();
        // keyWords goes in only when it is non-null and non-empty, so an unfiltered query carries
        // no keyWords key. A null listRequest throws here.
        if (!TextUtils.isEmpty(listRequest.keyWords)) {
            params.put("keyWords", listRequest.keyWords);
        }
        params.put("pageNum", listRequest.pageNum);
        params.put("pageSize", listRequest.pageSize);
        // roomId is a String here and is put into the map even if it is null.
        params.put("roomId", roomId);
        return retrofit.create(VoiceApi.class).getPiaVideoList(params);
    }
}
