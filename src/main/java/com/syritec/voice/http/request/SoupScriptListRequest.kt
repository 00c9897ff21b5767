/*
 * Fetches the soup-script list by handing the caller-built parameter map directly to
 * VoiceApi.getSoupScriptList and returning its Flowable of HttpResult<SoupScriptListModel>.
 */
package com.syritec.voice.http.request

import com.syritec.common.http.HttpResult
import com.syritec.common.http.NetRequest
import com.syritec.voice.http.VoiceApi
import com.syritec.voice.model.SoupScriptListModel
import io.reactivex.Flowable
import retrofit2.Retrofit
import java.util.HashMap

/**
 * function: 获取汤本列表
 */
class SoupScriptListRequest(val params: HashMap<String, Any>) : NetRequest<HttpResult<SoupScriptListModel>>() {

    /**
     * The map is held by reference, so changes made to it after construction are seen on the next
     * call.
     */
    override fun getApiFlowable(retrofit: Retrofit): Flowable<HttpResult<SoupScriptListModel>> {
        return retrofit.create(VoiceApi::class.java)
            .getSoupScriptList(params)
    }

}
