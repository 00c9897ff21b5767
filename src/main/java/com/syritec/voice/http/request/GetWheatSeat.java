/*
 * Fetches the state of one mic seat. The seatNo given at construction is passed directly to
 * getWheatSeat, and the seat comes back as a WheatSeatModel.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.WheatSeatModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取麦位
 * 通过排位数（seatNo）得到麦位信息
 */
public class GetWheatSeat extends NetRequest<HttpResult<WheatSeatModel>> {

    /**
     * The seat index is an int; RefuseWheatApply uses the same type.
     */
    private int seatNo;

    public GetWheatSeat(int seatNo) {
        this.seatNo = seatNo;
    }

    @Override
    public Flowable<HttpResult<WheatSeatModel>> getApiFlowable(Retrofit retrofit) {
        return retrofit.create(VoiceApi.class).getWheatSeat(seatNo);
    }
}
