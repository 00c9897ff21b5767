/*
 * A full-screen dialog that collects the options for a new room, or edits an existing room's
 * settings, and hands them to a caller-supplied callback. Each option is held as a small integer
 * status field. Its click handler changes that field and then calls the matching update method,
 * which restyles the group of option views. Callers set the public fields before the view is
 * built, because initView reads them through updateStatus to restore the selections. The create
 * button turns the fields into callback arguments and closes the dialog.
 */
package com.milelia.murdermystery.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.StringUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.ToastUtils
import com.syritec.voice.widget.dialog.NewEditPwdDialog
import com.syritec.voice.widget.dialog.NewEditRoomNameDialog
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils
import com.milelia.murdermystery.utils.setDelayedClickListener

class CreateRoomDialog : NewBaseDialogFragment() {

    var roleStatus = 0 //角色分配方式，0自选角色，1随机分配
    var roomTypeStatus = 0 //房间类型，0是语音房，1为文字房
    var gameTimeStatus = 0 //游戏时间，0为指令环节，1不限时
    var doubleKillUserStatus = 0 //连杀双杀用户设置，0是无限制，1为只限两人
    var creditScoreStatus = 0 //0无 1大于80 2 大于90
    var isDMScript = false //是否是dm本


    /**
     * Called by requestCreateRoom with, in order: room name, room type status, true for no time
     * limit, password text, true for random roles, minimum credit score (0, 80 or 90), and double
     * kill status. When it is null, pressing the button only dismisses the dialog.
     */
    var clickSureListener: ((String, Int, Boolean, String, Boolean, Int, Int) -> Unit)? =
        null

    private lateinit var tvDialogTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvRoomName: TextView

    private lateinit var nestedScrollView: NestedScrollView

    private lateinit var tvSelfRole: TextView
    private lateinit var tvRandomRole: TextView

    private lateinit var tvVoiceRoom: TextView
    private lateinit var tvTextRoom: TextView

    private lateinit var tvGameTimeCommand: TextView
    private lateinit var tvGameTimeNoLimit: TextView

    private lateinit var tvDoubleUserNoLimit: TextView //双杀连杀无限制
    private lateinit var tvDoubleUserLimit: TextView //两个用户双杀连杀

    private lateinit var tvCreditScoreNoLimit: TextView
    private lateinit var tvCreditScoreOver80: TextView
    private lateinit var tvCreditScoreOver90: TextView

    private lateinit var tvClickToSeeAll: TextView
    private lateinit var llAdvanceSetting: LinearLayout

    private lateinit var ivSetPwd: ImageView
    private lateinit var rlPwd: RelativeLayout
    private lateinit var tvPwd0: TextView
    private lateinit var tvPwd1: TextView
    private lateinit var tvPwd2: TextView
    private lateinit var tvPwd3: TextView
    private lateinit var viewPwdArea: View

    private lateinit var tvCreateRoom: TextView

    /**
     * Only copied into the name view by updateStatus when it is not empty; otherwise the view
     * keeps its empty text and shows the random hint.
     */
    var roomTitle: String = ""
    /**
     * 0 builds the create form; any other value switches initView to the settings form.
     */
    var createType = 0
    /**
     * Kept in step with the four digit views. It is cleared when the password switch is turned
     * off, so the callback then receives an empty string.
     */
    var pwdContent: String = ""

    /**
     * Sets full-screen size, a translucent fullscreen theme, dimming and a slide animation, and
     * turns off cancelling from outside. The only exit paths are the close button and
     * requestCreateRoom.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        setDimAmount(0.8f)
        setAnimStyle(R.style.picker_view_slide_anim)
        setOutCancelable(false)
    }

    private fun initClickListener() {
        ivClose.setDelayedClickListener {
            dismissDialog()
        }

        tvRoomName.setDelayedClickListener {
            // The lambda writes the confirmed text into tvRoomName. requestCreateRoom reads that
            // text later, so a room name is never stored in a field.
            val editRoomNameDialog: NewEditRoomNameDialog = NewEditRoomNameDialog.newInstance3(getString(R.string.hint_input_room_name), 10, getString(R.string.hint_input_room_name)) {
                tvRoomName.text = it
                true
            }
            editRoomNameDialog.show(parentFragmentManager)
        }

        tvSelfRole.setDelayedClickListener {
            roleStatus = 0
            updateRoleStatus()
        }

        tvRandomRole.setDelayedClickListener {
            // For a DM script, tapping random roles only shows a toast, and roleStatus stays as it
            // was.
            isDMScriptAndNext({
                ToastUtils.showToast(getString(R.string.not_support_random_role))
            }) {
                roleStatus = 1
                updateRoleStatus()
            }
        }

        tvVoiceRoom.setDelayedClickListener {
            roomTypeStatus = 0
            updateRoomTypeStatus()
        }

        tvTextRoom.setDelayedClickListener {
            // Same DM script guard as random roles: the text room option is refused with a toast
            // and the voice room stays selected.
            isDMScriptAndNext({
                ToastUtils.showToast(getString(R.string.not_support_text_room))
            }) {
                roomTypeStatus = 1
                updateRoomTypeStatus()
            }
        }

        tvGameTimeCommand.setDelayedClickListener {
            gameTimeStatus = 0
            updateGameTimeStatus()
        }

        tvGameTimeNoLimit.setDelayedClickListener {
            gameTimeStatus = 1
            updateGameTimeStatus()
        }

        tvDoubleUserNoLimit.setDelayedClickListener {
            doubleKillUserStatus = 0
            // DoBestUtils receives a number one higher than the stored status (status 0 sends 1,
            // status 1 sends 2). The credit score handlers below follow the same offset.
            DoBestUtils.doubleUserClick(1)
            updateDoubleUserStatus()
        }

        tvDoubleUserLimit.setDelayedClickListener {
            doubleKillUserStatus = 1
            DoBestUtils.doubleUserClick(2)
            updateDoubleUserStatus()
        }

        tvCreditScoreNoLimit.setDelayedClickListener {
            creditScoreStatus = 0
            DoBestUtils.creditScoreClick(1)
            updateCreditScoreStatus()
        }

        tvCreditScoreOver80.setDelayedClickListener {
            creditScoreStatus = 1
            DoBestUtils.creditScoreClick(2)
            updateCreditScoreStatus()
        }

        tvCreditScoreOver90.setDelayedClickListener {
            creditScoreStatus = 2
            DoBestUtils.creditScoreClick(3)
            updateCreditScoreStatus()
        }

        // Expands or collapses the advanced section and flips the label and arrow. The scroll is
        // posted so that it runs after layout, when the newly shown section has a height to scroll
        // to.
        tvClickToSeeAll.setDelayedClickListener {
            if (llAdvanceSetting.visibility == View.VISIBLE) {
                tvClickToSeeAll.text = getString(R.string.click_to_see_all)
                tvClickToSeeAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_gray_arrow_down,
                    0,
                    0,
                    0
                )
                llAdvanceSetting.visibility = View.GONE
            } else {
                tvClickToSeeAll.text = getString(R.string.collasp_the_content)
                tvClickToSeeAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_gray_arrow_up,
                    0,
                    0,
                    0
                )
                llAdvanceSetting.visibility = View.VISIBLE
                llAdvanceSetting.post {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        // Turning the password off hides the digit row and wipes both pwdContent and the four
        // digit views. A hidden password therefore cannot reach the callback. Turning it on only
        // reveals the row and scrolls to it; no password is set until viewPwdArea is tapped.
        ivSetPwd.setDelayedClickListener {
            if (rlPwd.visibility == View.VISIBLE) {
                ivSetPwd.setImageResource(R.drawable.circle_54585c)
                rlPwd.visibility = View.GONE
                pwdContent = ""
                tvPwd0.text = pwdContent
                tvPwd1.text = pwdContent
                tvPwd2.text = pwdContent
                tvPwd3.text = pwdContent
            } else {
                ivSetPwd.setImageResource(R.drawable.circle_set_pwd_selected)
                rlPwd.visibility = View.VISIBLE
                rlPwd.post {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        viewPwdArea.setDelayedClickListener {
            // The display is refreshed from the new text first, and only then is the text stored
            // in pwdContent.
            val editPwdDialog = NewEditPwdDialog.newInstance2("", 4, "") {
                updatePwdFromContent(it)
                pwdContent = it
                true
            }
            editPwdDialog.show(parentFragmentManager)
        }

        tvCreateRoom.setDelayedClickListener {
            requestCreateRoom()
        }
    }


    /**
     * Runs exactly one of the two callbacks, chosen by isDMScript; a null callback means nothing
     * happens for that case.
     */
    private fun isDMScriptAndNext(
        isDMListener: (() -> Unit)?,
        notDMListener: (() -> Unit)?,
    ) {
        if (isDMScript) {
            isDMListener?.invoke()
        } else {
            notDMListener?.invoke()
        }
    }

    private fun requestCreateRoom() {
        // An empty name falls back to the hint, which initView chose at random, so the callback
        // never gets an empty name from this view.
        val roomName = if (tvRoomName.text.isEmpty()) {
            tvRoomName.hint.toString()
        } else {
            tvRoomName.text.toString()
        }

        clickSureListener?.invoke(
            roomName,
            roomTypeStatus,
            gameTimeStatus == 1,
            pwdContent,
            roleStatus == 1,
            when (creditScoreStatus) {
                0 -> 0
                1 -> 80
                else -> 90
            },
            doubleKillUserStatus
        )
        dismissDialog()
    }

    /**
     * The else branch treats any value other than 0 or 1 as the over-90 option, the same way
     * requestCreateRoom maps it.
     */
    private fun updateCreditScoreStatus() {
        when (creditScoreStatus) {
            0 -> {
                tvCreditScoreNoLimit.setSelect()
                tvCreditScoreOver80.setNotSelect()
                tvCreditScoreOver90.setNotSelect()
            }
            1 -> {
                tvCreditScoreNoLimit.setNotSelect()
                tvCreditScoreOver80.setSelect()
                tvCreditScoreOver90.setNotSelect()
            }
            else -> {
                tvCreditScoreNoLimit.setNotSelect()
                tvCreditScoreOver80.setNotSelect()
                tvCreditScoreOver90.setSelect()
            }
        }
    }

    /**
     * Any value other than 0 counts as the two-user limit. Each two-option update method below
     * works the same way: 0 selects the first view and anything else selects the second.
     */
    private fun updateDoubleUserStatus() {
        if (doubleKillUserStatus == 0) {
            tvDoubleUserNoLimit.setSelect()
            tvDoubleUserLimit.setNotSelect()
        } else {
            tvDoubleUserNoLimit.setNotSelect()
            tvDoubleUserLimit.setSelect()
        }
    }

    private fun updateGameTimeStatus() {
        if (gameTimeStatus == 0) {
            tvGameTimeCommand.setSelect()
            tvGameTimeNoLimit.setNotSelect()
        } else {
            tvGameTimeCommand.setNotSelect()
            tvGameTimeNoLimit.setSelect()
        }
    }

    /**
     * Puts the first characters of content into the four digit views, one per view, and blanks the
     * rest. For example, "12" gives "1", "2", "", "". A string longer than four shows only its
     * first four characters, although pwdContent keeps the whole string.
     */
    private fun updatePwdFromContent(content: String) {
        var pwd0 = ""
        var pwd1 = ""
        var pwd2 = ""
        var pwd3 = ""
        if (content.length > 3) {
            pwd0 = content[0].toString()
            pwd1 = content[1].toString()
            pwd2 = content[2].toString()
            pwd3 = content[3].toString()
        } else if (content.length > 2) {
            pwd0 = content[0].toString()
            pwd1 = content[1].toString()
            pwd2 = content[2].toString()
        } else if (content.length > 1) {
            pwd0 = content[0].toString()
            pwd1 = content[1].toString()
        } else if (content.isNotEmpty()) {
            pwd0 = content[0].toString()
        }
        tvPwd0.text = pwd0
        tvPwd1.text = pwd1
        tvPwd2.text = pwd2
        tvPwd3.text = pwd3
    }

    private fun updateRoleStatus() {
        if (roleStatus == 0) {
            tvSelfRole.setSelect()
            tvRandomRole.setNotSelect()
        } else {
            tvSelfRole.setNotSelect()
            tvRandomRole.setSelect()
        }
    }

    private fun updateRoomTypeStatus() {
        if (roomTypeStatus == 0) {
            tvVoiceRoom.setSelect()
            tvTextRoom.setNotSelect()
        } else {
            tvVoiceRoom.setNotSelect()
            tvTextRoom.setSelect()
        }
    }

    /**
     * Restores every option group from its field. The password row is opened only when pwdContent
     * is not empty; otherwise it keeps its layout default. All lateinit views must already be
     * bound before this runs.
     */
    private fun updateStatus() {
        updateRoleStatus()
        updateRoomTypeStatus()
        updateGameTimeStatus()
        updateDoubleUserStatus()
        updateCreditScoreStatus()
        if (roomTitle.isNotEmpty()) {
            tvRoomName.text = roomTitle
        }
        if (pwdContent.isNotEmpty()) {
            ivSetPwd.setImageResource(R.drawable.circle_set_pwd_selected)
            rlPwd.visibility = View.VISIBLE
            updatePwdFromContent(pwdContent)
        }
    }

    /**
     * Unselected styling: outlined background and grey text. Both styling helpers call
     * requireContext, so they only work while the fragment is attached.
     */
    private fun TextView.setNotSelect() {
        setBackgroundResource(R.drawable.stroke_404a54_1dp_with_4dp_corner)
        setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6C737F))
    }

    private fun TextView.setSelect() {
        setBackgroundResource(R.drawable.shape_4b566c_4dp)
        setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * initView receives the view inflated from this layout and binds every lateinit field from it.
     */
    override fun bindLayout(): Int = R.layout.dialog_create_room

    override fun initView(view: View) {
        tvDialogTitle = view.findViewById(R.id.tvDialogTitle)
        ivClose = view.findViewById(R.id.ivClose)
        tvRoomName = view.findViewById(R.id.tvRoomName)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        tvSelfRole = view.findViewById(R.id.tvSelfRole)
        tvRandomRole = view.findViewById(R.id.tvRandomRole)
        tvVoiceRoom = view.findViewById(R.id.tvVoiceRoom)
        tvTextRoom = view.findViewById(R.id.tvTextRoom)
        tvGameTimeCommand = view.findViewById(R.id.tvGameTimeCommand)
        tvGameTimeNoLimit = view.findViewById(R.id.tvGameTimeNoLimit)
        tvDoubleUserNoLimit = view.findViewById(R.id.tvDoubleUserNoLimit) //双杀连杀无限制
        tvDoubleUserLimit = view.findViewById(R.id.tvDoubleUserLimit) //两个用户双杀连杀

        tvCreditScoreNoLimit = view.findViewById(R.id.tvCreditScoreNoLimit)
        tvCreditScoreOver80 = view.findViewById(R.id.tvCreditScoreOver80)
        tvCreditScoreOver90 = view.findViewById(R.id.tvCreditScoreOver90)

        tvClickToSeeAll = view.findViewById(R.id.tvClickToSeeAll)
        llAdvanceSetting = view.findViewById(R.id.llAdvanceSetting)

        ivSetPwd = view.findViewById(R.id.ivSetPwd)
        rlPwd = view.findViewById(R.id.rlPwd)
        tvPwd0 = view.findViewById(R.id.tv_cr_password_number0)
        tvPwd1 = view.findViewById(R.id.tv_cr_password_number1)
        tvPwd2 = view.findViewById(R.id.tv_cr_password_number2)
        tvPwd3 = view.findViewById(R.id.tv_cr_password_number3)
        viewPwdArea = view.findViewById(R.id.viewPwdArea)

        tvCreateRoom = view.findViewById(R.id.tvCreateRoom)
        // Picks one of two default names from the parity of the current millisecond time, so each
        // is chosen about half the time.
        tvRoomName.hint = if ((System.currentTimeMillis() and 1L) == 1L) getString(R.string.room_default_name) else getString(R.string.room_default_name_01)
        if (createType == 0) {
            tvDialogTitle.setText(StringUtils.getString(R.string.create_room))
            tvCreateRoom.setText(StringUtils.getString(R.string.create))
        } else {
            tvDialogTitle.setText(getString(R.string.room_setting))
            tvCreateRoom.setText(getString(R.string.update_setting))
            view.findViewById<View>(R.id.llChooseRole).visibility = View.GONE
            view.findViewById<View>(R.id.llRoomType).visibility = View.GONE
            view.findViewById<View>(R.id.llGameTime).visibility = View.GONE
            tvClickToSeeAll.visibility = View.GONE
            llAdvanceSetting.visibility = View.VISIBLE
        }
        // Must come after every findViewById above, because the update methods touch the lateinit
        // views. Click listeners are attached last.
        updateStatus()

        initClickListener()
    }
}
