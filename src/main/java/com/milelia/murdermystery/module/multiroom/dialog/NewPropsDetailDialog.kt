/*
 * Shows one clue or prop from a search: its image, name and content, with a tap on the image
 * opening it large in ShowBigImgDialog. When the clue can be searched deeper, a button shows how
 * many deep searches remain. Depending on deepType, the button either calls the deepClue API here
 * or hands off to NewDeepClueDialog. After a successful deep search, either a
 * StartSmallTheaterEvent is posted or the found clue opens in a new instance of this dialog, and
 * the remaining count is lowered. The caller must set data before the dialog is shown.
 */
package com.milelia.murdermystery.module.multiroom.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel.ClueDetailModel
import com.milelia.murdermystery.module.multiroom.model.eventbus.StartSmallTheaterEvent
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter
import com.milelia.murdermystery.module.room.view.ShowBigImgDialog
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.DmScriptChecker
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.view.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * @description:　搜证获取的道具详情,有线索点点击获能不能深搜
 */
class NewPropsDetailDialog : NewBaseDialogFragment() {
    private lateinit var ivProps: ImageView
    private lateinit var tvPropsTitle: TextView
    private lateinit var tvPropsDetail: TextView
    private lateinit var tvSure: TextView
    private lateinit var ivClose: ImageView
    /**
     * Read once, in initView; if it is null, no content is bound and only the close button works.
     */
    var data: ClueDetailModel? = null

    /**
     * The dialog covers the whole screen on a translucent theme with a 0.8 dim, and cancelling by
     * tapping outside is turned off.
     */
    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        setDimAmount(0.8f)
        setOutCancelable(false)
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_new_props_detail
    }

    override fun initView(view: View) {
        ivProps = view.findViewById(R.id.ivProps)
        tvPropsTitle = view.findViewById(R.id.tvPropsTitle)
        tvPropsDetail = view.findViewById(R.id.tvPropsDetail)
        tvSure = view.findViewById(R.id.tvSure)
        ivClose = view.findViewById(R.id.ivClose)

        ivClose.setDelayedClickListener { dismissDialog() }
        data?.let {
            bindData(it)
            // This runs after bindData because bindData may have made tvSure visible, and this
            // check must be able to hide it again.
            if (DmScriptChecker.isLocalUserDm()) tvSure.visibility = View.GONE
        }
    }

    private fun bindData(model: ClueDetailModel) {
        ImageLoader.load(
            context,
            model.clueImage, ivProps,
            CommonUtil.dpToPx(8f)
        )
        tvPropsTitle.text = model.clueName
        tvPropsDetail.text = model.clueContent
        ivProps.setDelayedClickListener {
            val dialog = ShowBigImgDialog(requireContext())
            dialog.create(model.clueImage)
            dialog.show()
        }
        // Hidden by default and shown only when deep is true and deepStatus equals 1.
        tvSure.visibility = View.GONE
        if (model.deep && model.deepStatus == 1) {
            // With notDeepNum = 3, the formatted string is built with the number 3.
            tvSure.text = StringUtils.getString(R.string.format_x_clue_can_deep, model.notDeepNum)
            tvSure.visibility = View.VISIBLE
            tvSure.setDelayedClickListener {
                // A deepType of 0, 1 or 2 sends the request directly. Any other value opens
                // NewDeepClueDialog, which calls deepClueListener to lower the count here.
                if (listOf(0, 1, 2).contains(model.deepType)) {
                    deepClue()
                } else {
                    val dialog = NewDeepClueDialog()
                    dialog.data = data
                    dialog.deepClueListener = {
                        updateDeepNum(model)
                    }
                    dialog.show(parentFragmentManager)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun deepClue() {
        if (data == null) return
        // The request sends the clue's myClueId, the current room and script ids, and the role id
        // of the local user's group member.
        MultiRoomClient.getInstance().multiRoomApi.deepClue(HashMap<String, Any>().apply {
            put("myClueId", data!!.myClueId)
            put("roomId", NewRoomPlayDataPresenter.getInstance().room_id)
            put("scriptId", NewRoomPlayDataPresenter.getInstance().script_id)
            put(
                "roleId",
                NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid
            )
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any code other than 1000 shows the server's message in a toast. A failed request
                // shows the exception message instead.
                if (it.code == 1000) {//深搜成功
                    // A positive tid starts the small theater through EventBus, and on this branch
                    // the remaining count is not lowered.
                    if (it.data.deepClue.tid > 0) {//触发小剧场
                        EventBus.getDefault()
                            .post(StartSmallTheaterEvent(it.data.deepClue))
                    } else {//深搜到道具
                        updateDeepNum(data!!)
                        // The found clue opens as a new dialog layered over this one, through the
                        // same parent fragment manager.
                        NewPropsDetailDialog().apply {
                            data = it.data.deepClue
                        }.show(parentFragmentManager)
                    }
                } else {
                    ToastUtil.showMessageToast(it.msg)
                }
            }, {
                ToastUtil.showMessageToast(it.message)
            })
    }

    private fun updateDeepNum(data: ClueDetailModel) {
        // Throws a NullPointerException if this.data is null. With notDeepNum = 1, the count
        // becomes 0 and the button is hidden.
        this.data?.notDeepNum = this.data?.notDeepNum!! - 1
        if (this.data?.notDeepNum == 0) {
            tvSure.visibility = View.GONE
        }
        // Both callers pass the same object as this.data, so the text shows the count after it is
        // lowered.
        tvSure.text = StringUtils.getString(R.string.format_x_clue_can_deep, data.notDeepNum)
    }
}
