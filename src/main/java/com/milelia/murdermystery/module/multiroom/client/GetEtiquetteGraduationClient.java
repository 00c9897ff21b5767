/*
 * Builds a MultiRoomApi proxy from the Retrofit instance that the NetRequest base supplies, and
 * returns its etiquette graduation call as a Flowable wrapped in HttpResult.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.syritec.common.http.HttpResult;
import com.syritec.common.http.NetRequest;
import com.milelia.murdermystery.model.EtiquetteClassGraduationModel;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetEtiquetteGraduationClient extends NetRequest<HttpResult<EtiquetteClassGraduationModel>> {

    @Override
    public Flowable<HttpResult<EtiquetteClassGraduationModel>> getApiFlowable(Retrofit retrofit) {
        MultiRoomApi api = retrofit.create(MultiRoomApi.class);
        return api.getEtiquetteGraduation();
    }

}
