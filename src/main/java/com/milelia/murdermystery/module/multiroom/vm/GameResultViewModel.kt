/*
 * Fetches a room's settlement for a flow, in a player form or a Dm form, and publishes the result
 * through LiveData for a screen to observe. Both fetch methods write to the same hasCampTask and
 * campResultData fields, so whichever response is handled last sets their values. A code other
 * than 1000 goes to yewuError instead. A request that fails outright is only logged.
 */
package com.milelia.murdermystery.module.multiroom.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syritec.common.utils.CommonUtils
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoClient
import com.milelia.murdermystery.module.multiroom.model.DmSettlementResultModel
import com.milelia.murdermystery.module.multiroom.model.SettlementResultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GameResultViewModel : ViewModel() {

    /**
     * Mixed list: first each team entry, then, when present, the notJoinTeamRoles collection added
     * as one final element rather than spread out. Example: two teams plus leftover roles give a
     * list of three items.
     */
    val campResultData = MutableLiveData<List<Any?>>()
    /**
     * True only when the last successful response had at least one team. False when teams is null
     * or empty, or when data is null in the Dm path.
     */
    val hasCampTask = MutableLiveData<Boolean?>()
    val settlementResultModel = MutableLiveData<SettlementResultModel?>()

    val dmSettlementResultModel = MutableLiveData<DmSettlementResultModel?>()
    /**
     * Holds the server msg of a response whose code is not 1000. Network or parse failures are
     * only logged and never reach it.
     */
    val yewuError = MutableLiveData<String?>()

    var isMainFinish = false

    @SuppressLint("CheckResult")
    fun getCampResult(flowId: Long, roomId: Int) {
        // The request body has exactly two keys, flowId and roomId.
        val map = HashMap<String, Any>()
        map["flowId"] = flowId
        map["roomId"] = roomId
        GetStageInfoClient.getInstance().api.getSettlement(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The whole response is posted before the list is built. Observers of
                // settlementResultModel get it even when there are no teams.
                if (it.code == 1000) {
                    settlementResultModel.postValue(it)
                    val list = arrayListOf<Any?>()
                    if (it.data.teams?.isNotEmpty() == true) {
                        list.addAll(it.data.teams)
                        hasCampTask.postValue(true)
                    } else {
                        hasCampTask.postValue(false)
                    }
                    if (it.data.notJoinTeamRoles?.isNotEmpty() == true) {
                        list.add(it.data.notJoinTeamRoles)
                    }
                    campResultData.postValue(list)
                } else {
                    yewuError.postValue(it.msg)
                }
            }, {
                // A throwable with a null message is dropped without any log.
                it.message?.let { it1 -> CommonUtils.logWarn(it1) }
            })
    }

    @SuppressLint("CheckResult")
    fun getDmCampResult(flowId: Long, roomId: Int) {
        val map = HashMap<String, Any>()
        map["flowId"] = flowId
        map["roomId"] = roomId
        GetStageInfoClient.getInstance().api.getDmSettlement(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == 1000) {
                    dmSettlementResultModel.postValue(it)
                    val list = arrayListOf<Any?>()
                    // Null data still leads to hasCampTask false and an empty list being posted.
                    if (it.data != null) {
                        if (it.data.teams?.isNotEmpty() == true) {
                            list.addAll(it.data.teams)
                            hasCampTask.postValue(true)
                        } else {
                            hasCampTask.postValue(false)
                        }
                    } else {
                        hasCampTask.postValue(false)
                    }
                    if (it.data?.notJoinTeamRoles?.isNotEmpty() == true) {
                        list.add(it.data.notJoinTeamRoles)
                    }
                    campResultData.postValue(list)
                } else {
                    yewuError.postValue(it.msg)
                }
            }, {
                it.message?.let { it1 -> CommonUtils.logWarn(it1) }
            })
    }


}
