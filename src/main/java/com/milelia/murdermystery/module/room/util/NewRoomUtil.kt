/*
 * Sends a join request for a room and turns the server's result code into the next step: opening
 * the wait room, fetching room info, asking for a password, or showing a status or tip dialog.
 * Codes without a branch go to the caller's errorCodeListener, or to a toast when no listener is
 * given. The request is tied to the activity lifecycle only when the context is an
 * RxFragmentActivity.
 */
package com.milelia.murdermystery.module.room.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonObject
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.syritec.common.model.BaseModel
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel
import com.milelia.murdermystery.view.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewRoomUtil {

    companion object {

        /**
         * 加入房间
         * @param errorCodeListener 自定义返回code错误类型
         */
        @SuppressLint("CheckResult")
        fun joinRoom(
            context: Context, roomId: Long, errorCodeListener: ((resultModel: BaseModel) -> Unit)?
        ) {
            // Any other Context, such as an application context, yields null here. The request
            // then runs without lifecycle binding.
            val activity = context as? RxFragmentActivity
            // The body carries only roomId. No password is sent by this call.
            val createRoomParams = JsonObject()
            createRoomParams.addProperty("roomId", roomId)
            var joinRoomIO: Observable<NewJoinResultModel> =
                MultiRoomClient.getInstance().multiRoomApi.joinRoom(createRoomParams)
            if (activity != null) {
                // bindToLifecycle ends the stream at the activity's matching lifecycle event, so
                // no branch below runs after that event.
                joinRoomIO = joinRoomIO.compose(activity.bindToLifecycle())
            }
            // The error handler logs a failed request and shows its message to the user. observeOn
            // puts the toasts and dialogs below on the main thread.
            joinRoomIO.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { resultModel ->
                    when (resultModel.code) {
                        1000 -> {
                            // Navigation happens only when data is non-null. A 1000 response
                            // without data does nothing.
                            resultModel.data?.also {
                                RoomUtils.gotoDynamicWaitRoomActivity(
                                    context, it.roomId, it.roomType, resultModel
                                )
                            }
                        }
                        10005 -> {
                            // Uses the requested roomId, not one from the response, and does not
                            // retry the join.
                            RoomUtils.getRoomInfo(roomId)
                        }
                        10002 -> {
                            // A wrong-password toast is shown and then the password dialog opens
                            // again. Code 10006 opens the same dialog without the toast.
                            ToastUtil.showToastWithDuration(R.string.pwd_is_error_to_add_room, Toast.LENGTH_SHORT)
                            RoomUtils.showPwdDialog(context, roomId)
                        }
                        10006 -> {
                            RoomUtils.showPwdDialog(context, roomId)
                        }
                        10010 -> {
                            val data = resultModel.data
                            // scriptId is widened to Long for the dialog call, and the server's
                            // condition fields are passed through unchanged.
                            RoomUtils.showScriptStatusDialog(
                                context, data.getCondition, data.getConditionValue, data.scriptId.toLong()
                            )
                        }
                        10018, 10001 -> {
                            // Codes 10018 and 10001 share a tip dialog that shows the server msg
                            // with an ok button. Code 10017 differs only in its button text.
                            RoomUtils.showWarmTipDialog(
                                resultModel.msg, context, StringUtils.getString(R.string.ok)
                            )
                        }
                        10017 -> {
                            RoomUtils.showWarmTipDialog(
                                resultModel.msg, context, StringUtils.getString(R.string.i_know_it)
                            )
                        }
                        else -> if (errorCodeListener == null) {
                            // Any other code, for example 10003, shows msg as a toast when there
                            // is no listener. With a listener, the listener gets the full model
                            // and no toast appears.
                            ToastUtil.showMessageToast(resultModel.msg)
                        } else {
                            errorCodeListener.invoke(resultModel)
                        }
                    }
                }, { throwable ->
                    Log.e("NewRoomUtil", "joinRoom failed", throwable)
                    // Falls back to toString when the throwable has no message, so the toast
                    // always gets some text.
                    ToastUtil.showMessageToast(throwable.message ?: throwable.toString())
                })
        }
    }
}
