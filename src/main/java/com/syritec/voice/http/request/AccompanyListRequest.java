/*
 * Fetches a paged, keyword-filtered accompany list through VoiceApi. The list comes from
 * fetchAccompanyList, which builds the call on the inherited mRetrofit field.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.AccompanyModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class AccompanyListRequest extends NetRequest<HttpResult<List<AccompanyModel>>> {

    @Override
    public Flowable<HttpResult<List<AccompanyModel>>> getApiFlowable(Retrofit retrofit) {
        return null;
    }

    /**
     * Drops items the subscriber cannot yet accept. Then it applies defaultSchedulers and
     * bindToLifecycle from NetRequest, in that order.
     */
    public Flowable<HttpResult<List<AccompanyModel>>> fetchAccompanyList(String keyWord, int pageNum, int pageSize) {
        return mRetrofit.create(VoiceApi.class)
                .accompanyList(keyWord,pageNum,pageSize)
                .onBackpressureDrop()
                .compose(defaultSchedulers()).compose(bindToLifecycle());
    }
}
