/*
 * Calls uploadAccompany with no parameters and gets an UploadUrlInfoModel back. The call is built
 * on the inherited mRetrofit field.
 */
package com.syritec.voice.http.request;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.syritec.voice.http.VoiceApi;
import com.syritec.voice.model.UploadUrlInfoModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class UploadAccompanyRequest extends NetRequest<HttpResult<UploadUrlInfoModel>> {


    @Override
    public Flowable<HttpResult<UploadUrlInfoModel>> getApiFlowable(Retrofit retrofit) {
        return mRetrofit.create(VoiceApi.class).uploadAccompany();
    }
}
