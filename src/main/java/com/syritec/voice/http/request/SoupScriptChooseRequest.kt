/*
 * Wraps a soup-script choice as a network request: the id goes into a JSON body under "spId" and
 * is sent through VoiceApi.chooseSoupScript, which yields an HttpResult holding a RoomChatModel.
 */
package com.syritec.voice.http.request

import com.google.gson.JsonObject
import com.syritec.common.http.HttpResult
import com.syritec.common.http.NetRequest
import com.syritec.voice.http.VoiceApi
import com.syritec.voice.model.RoomChatModel
import io.reactivex.Flowable
import retrofit2.Retrofit

class SoupScriptChooseRequest(var soupScriptId: Int) :NetRequest<HttpResult<RoomChatModel>>() {
    override fun getApiFlowable(retrofit: Retrofit): Flowable<HttpResult<RoomChatModel>> {
        val params = JsonObject()
        params.addProperty("spId", soupScriptId )

        return retrofit.create(VoiceApi::class.java)
            .chooseSoupScript(params)
    }
}
