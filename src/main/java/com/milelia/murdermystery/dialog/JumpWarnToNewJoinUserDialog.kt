/*
 * Shows a fixed-size dialog of 300 by 260 dp that lists the other users in `list` in a grid, each
 * with avatar and nick, and tells whether any were found. Callers fill `list` before the view is
 * built. `initView` then drops the current user and picks the message text and title spacing for
 * the empty case. It also sets the column count and hands the filtered list to an adapter. The
 * dialog cannot be closed by tapping outside it; `tvSure` is the way out.
 */
package com.milelia.murdermystery.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syritec.common.utils.CommonUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.DimensionUtils
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel
import com.milelia.murdermystery.support.image.ImageLoader
import com.milelia.murdermystery.utils.CommonUtil
import com.milelia.murdermystery.utils.setDelayedClickListener

class JumpWarnToNewJoinUserDialog : NewBaseDialogFragment() {

    private lateinit var tvSure: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView

    /**
     * Read only when `initView` runs, where it is replaced by a filtered copy, so entries added
     * afterwards are not shown.
     */
    var list: MutableList<NewJoinResultModel.UserModel> = mutableListOf()
    private lateinit var rvJumpWarnUser: RecyclerView

    init {
        setSize(DimensionUtils.dpToPxInt(300), DimensionUtils.dpToPxInt(260))
        setStyle(R.style.translucentDialogTheme)
        setDimAmount(0.7f)
        setOutCancelable(false)
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_jump_warn_to_new_jion_user
    }

    override fun initView(view: View) {
        tvSure = view.findViewById(R.id.tvSure)
        tvContent = view.findViewById(R.id.tvContent)
        tvTitle = view.findViewById(R.id.tvTitle)
        rvJumpWarnUser = view.findViewById(R.id.rvJumpWarnUser)

        // Leave the current user out of the list
        list = list.filter { it.userId != CommonUtil.getUserId() } as MutableList<NewJoinResultModel.UserModel>

        // With nobody to list, the title is pushed 45 dp down from its top, and `requestLayout`
        // makes the changed margin take effect.
        if (list.isEmpty()) {
            val marginParam = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            marginParam.topMargin = CommonUtils.dpToPx(45)
            tvTitle.requestLayout()
            tvTitle.invalidate()

            tvContent.text = getString(R.string.sys_check_no_7_days_jump_players_tip)
        } else {
            tvContent.text = getString(R.string.sys_check_7_days_jump_players_tip)
        }

        tvSure.setDelayedClickListener {
            dismissDialog()
        }

        // Two columns only when more than one user remains, so three users lay out two per row and
        // a single user fills the width.
        rvJumpWarnUser.layoutManager = GridLayoutManager(requireContext(), if (list.size > 1) 2 else 1)
        val adapter = object : BaseQuickAdapter<NewJoinResultModel.UserModel, BaseViewHolder>(
            R.layout.item_jump_warn_user
        ) {
            // Each row loads the avatar into `ivAvatar` and sets the nick as the name text.
            override fun convert(holder: BaseViewHolder, item: NewJoinResultModel.UserModel) {
                ImageLoader.loadImage(
                    holder.itemView.context, item.avatar,
                    holder.getView<ImageView>(R.id.ivAvatar)
                )
                holder.setText(R.id.tvUserName, item.nick)
            }
        }
        rvJumpWarnUser.adapter = adapter
        // The adapter receives the filtered list, so the current user never gets a row.
        adapter.setNewInstance(list)
    }
}
