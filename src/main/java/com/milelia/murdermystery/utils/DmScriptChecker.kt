/*
 * Holds process-wide state for the current script and the user id treated as the host, and answers
 * whether a given user or the local user is that host. The id comes from setCurrentUserId or
 * bindDmUserId, or else from the first role group model the first time a check runs. A user counts
 * as host only when the current script's isDmScript flag is also true.
 */
package com.milelia.murdermystery.utils

import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter

/**
 * 记录当前剧本信息及主持人用户id
 */
object DmScriptChecker {
    private var currentScript: NewScriptDetailModel? = null
    private var currentUserId: String = ""

    public fun getCurrentUserId() = currentUserId

    @JvmStatic
    public fun initState() {

    }

    @JvmStatic
    public fun clearState() {

    }

    // 设置当前用户id
    fun setCurrentUserId(userId: String) {
        currentUserId = userId
    }

    // 设置当前剧本信息
    fun setCurrentScript(model: NewScriptDetailModel?) {
        currentScript = model

    }

    // 绑定当前剧本信息中的主持人用户数据
    @JvmStatic
    fun bindDmUserId(roomInfoData: RoomInfoModel?, script: NewScriptDetailModel?) {
        // Every member whose roleId equals the last script role's roleId overwrites the id, so
        // with several matches the last member wins. last() throws when scriptRoles is empty.
        if (roomInfoData != null && script != null) {
            roomInfoData.data.member.forEach {
                if (it.roleId == script.data.scriptRoles.last().roleId) {
                    setCurrentUserId(it.userId)
                }
            }
        }
    }

    fun getCurrentScript(): NewScriptDetailModel? {
        return currentScript
    }

    @JvmStatic
    fun isDmScript(): Boolean {
        // Comparing with true makes a null script, null data or null flag all give false.
        return true == currentScript?.data?.isDmScript
    }

    @JvmStatic
    fun isUserDmScript(userId: String): Boolean {
        try {
            // An empty id is filled once from the first role group model. An empty list or a model
            // of another type throws, and the catch returns false.
            if (currentUserId.isEmpty()) {
                val info = NewRoleGroupPresenter.getInstance().roleGroupModels[0] as NewRoleGroupModel
                currentUserId = info.userid
            }
            var isSelf = userId == currentUserId
            return isDmScript() && isSelf
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun isLocalUserDm(): Boolean {
        try {
            val userId = CommonUtil.getUserId()
            // Same one-time fill as isUserDmScript, but the id compared is the local one from
            // CommonUtil.getUserId.
            if (currentUserId.isEmpty()) {
                val info = NewRoleGroupPresenter.getInstance().roleGroupModels[0] as NewRoleGroupModel
                currentUserId = info.userid
            }
            val isSelf = userId == currentUserId
            return isDmScript() && isSelf
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
