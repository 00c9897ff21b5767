/*
 * Joins a voice room by id, checking the room already held in VoiceRoomManager before asking the
 * server. A join request goes out as an EnterVoiceRoom flowable whose result JoinCallback handles:
 * success opens the room, while the password codes show a four-digit entry dialog. Confirming that
 * dialog calls joinVoiceRoom2 again with the typed password, so the same checks and request repeat
 * until the join succeeds, fails another way or the user cancels.
 */
package com.syritec.voice.live2d

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.syritec.common.http.ResultSubscriber
import com.syritec.common.widgets.dialog.CommonAlertDialog
import com.syritec.common.widgets.dialog.CommonDialog
import com.syritec.general.utils.DimensionUtils
import com.syritec.general.utils.ScreenUtils
import com.syritec.general.utils.ToastUtils
import com.syritec.general.widgets.PasswordEditText
import com.syritec.voice.R
import com.syritec.voice.http.request.EnterVoiceRoom
import com.syritec.voice.model.VoiceRoomInfoModel
import com.syritec.voice.support.VoiceRoomManager
import com.syritec.voice.view.VoiceRoomActivity

/**
 * 加入语音房工具类
 */
class VoiceRoomJoiner {
    /**
     * joinVoiceRoom2 is the entry point, marked JvmStatic so Java callers can use it as a static
     * method.
     */
    companion object {
        /**
         * 1. 先判断是否已经有打开的语音房
         * 2. 请求加入
         * 3. 如结果为房间有密码则弹口令框
         */
        @JvmStatic
        fun joinVoiceRoom2(context: Context,roomId: Int, password:String?) {
            // Three cases: the same room already held reopens VoiceRoomActivity with no request;
            // another room held while roomMode is 1 is refused with a toast; otherwise, or with no
            // room held, a join request is sent.
            val roomInfo = VoiceRoomManager.roomInfo
            if (roomInfo != null) {
                if (roomInfo.roomId == roomId) {
                    VoiceRoomManager.pendingOpenRoom = true
                    VoiceRoomActivity.launch(context)
                } else {
                    if (VoiceRoomManager.roomMode == 1) {
                        ToastUtils.showToastShort(StringUtils.getString(R.string.your_voice_room_is_opening_you_cannot_join_others))
                    } else {
                        requestJoin(context,roomId,password)
                    }
                }
            } else {
                requestJoin(context,roomId,password)
            }
        }

        private fun requestJoin(context: Context, roomId: Int, password:String?) {
            EnterVoiceRoom(roomId, password)
                .getNetFlowable()
                .subscribe(JoinCallback(context,roomId))
        }

        /**
         * Keeps context and roomId so password retries target the same room from the same context.
         */
        class JoinCallback(
            private val context: Context,
            private val roomId:Int
        ): ResultSubscriber<VoiceRoomInfoModel>() {
            override fun onFailure(code: Int, e: Throwable) {
                // Both password codes reopen the same dialog, so a wrong entry loops back to
                // input; unknown codes fall through to a toast of the exception message.
                when (code) {
                    190003 -> { // 需要输入房间密码
                        showPasswordDialog(context,roomId)
                    }
                    190004 -> { // 密码有误，提示后重新输入
                        ToastUtils.showToastShort(e.message)
                        showPasswordDialog(context,roomId)
                    }
                    190026 -> { // 房间已关闭
                        val dialog = CommonDialog(context).apply {
                            showSingleButton(
                                StringUtils.getString(R.string.str_tips),
                                context.getString(R.string.sorry_the_voice_room_you_are_joining_is_closed),
                                StringUtils.getString(R.string.ok)
                            )
                        }
                        dialog.show()
                    }
                    else -> ToastUtils.showToastShort(e.message)
                }
            }

            override fun onSuccess(model: VoiceRoomInfoModel?) {
                // A null model on success is ignored, so nothing opens and no message appears.
                if (model != null) {
                    VoiceRoomActivity.enterRoom(context,model)
                }
            }
        }

        private fun showPasswordDialog(context: Context,roomId: Int) {
            val editText = PasswordEditText(context)
            // Caps input at four characters; with the check in onPasswordConfirmed, only exactly
            // four digits are ever sent.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            editText.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_E6E6E6
                )
            )
            editText.setBorderColor(ContextCompat.getColor(context, R.color.color_E6E6E6))
            editText.setBorderRadius(DimensionUtils.dpToPxInt(4))
            editText.setItemMargin(DimensionUtils.dpToPxInt(20))
            editText.setTextColor(ContextCompat.getColor(context, R.color.color_23272C))
            editText.setEditTextStyle(2)
            editText.setInputMode(4)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
            // Width is the screen minus 80dp and 60dp; height is a quarter of the width left after
            // three 20dp gaps. Example at 3x density on a 1080px screen: width 1080-240-180=660,
            // height (660-180)/4=120px.
            val editTextWidth = ScreenUtils.getScreenWidth(context) -
                    DimensionUtils.dpToPxInt(80) - DimensionUtils.dpToPxInt(60)
            val editTextHeight =
                ((editTextWidth - DimensionUtils.dpToPxInt(20) * 3) / 4)
            val layoutParams = FrameLayout.LayoutParams(
                editTextWidth,
                editTextHeight
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            val dialog = CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setMessageVisible(true)
                .setMessage(StringUtils.getString(R.string.voice_room_master_has_setted_pwd))
                .setTitle(context.getString(R.string.please_input_pwd))
                .setCustomView(editText, layoutParams)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(context.getString(R.string.cancel))
                .setNegativeClickListener { d, which -> dismissDialog(d, which) }
                .setPositiveText2(context.getString(R.string.sure))
                .setPositiveClickListener { d, which ->
                    onPasswordConfirmed(
                        editText,
                        context,
                        roomId,
                        d,
                        which
                    )
                }
                .create()
            // Every dismissal empties the field through clearPassword.
            dialog.setOnDismissListener { un -> clearPassword(editText, un) }
            dialog.show()
        }

        /**
         * Closes the dialog on cancel.
         */
        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onPasswordConfirmed(
            editText: PasswordEditText,
            context: Context,
            roomId: Int,
            di: DialogInterface?,
            which: Int
        ) {
            // Sends only when the text has at least four characters, which with the length filter
            // means exactly four; the retry goes through joinVoiceRoom2, so the held-room checks
            // run again. Otherwise only a toast asks for the password.
            if (!TextUtils.isEmpty(editText.text) && editText.text!!.length >= 4) {
                joinVoiceRoom2(context, roomId, editText.text.toString())
            } else {
                ToastUtils.showToastShort(StringUtils.getString(R.string.please_input_password_first))
            }
        }

        private fun clearPassword(editText: PasswordEditText, un: DialogInterface?) {
            editText.setText("")
        }
    }
}
