/*
 * Shows a dialog offering three routes to more coins: a task web page, the game center and a
 * wallet tab. Each route first reports the tap to `DoBestUtils.coinLack` with its own code: 1, 2
 * or 3. It then checks `isPlaying`. While a game is on, a toast appears and the dialog stays open.
 * Otherwise the route opens its screen and dismisses the dialog. The close icon only dismisses,
 * with no report.
 */
package com.milelia.murdermystery.dialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.DimensionUtils
import com.syritec.general.utils.ToastUtils
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.activity.NewGameCenterActivity
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils
import com.milelia.murdermystery.module.user.activity.MyWalletActivity
import com.milelia.murdermystery.utils.setDelayedClickListener

class MCoinChargeDialog : NewBaseDialogFragment() {

    private lateinit var tvGoMission: TextView
    private lateinit var tvGoScriptComment: TextView
    private lateinit var tvGoConvert: TextView
    private lateinit var ivClose: ImageView

    /**
     * Checked at click time, not at creation, so the caller may set it before or after showing the
     * dialog.
     */
    var isPlaying = false

    init {
        // Fixed 300 dp width, with height following the layout's content.
        setSize(DimensionUtils.dpToPxInt(300), ViewGroup.LayoutParams.WRAP_CONTENT)
        setStyle(R.style.translucentDialogTheme)
        setDimAmount(0.7f)
        setOutCancelable(false)
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_m_coin_charge
    }

    override fun initView(view: View) {
        tvGoMission = view.findViewById(R.id.tvGoMission)
        tvGoScriptComment = view.findViewById(R.id.tvGoScriptComment)
        tvGoConvert = view.findViewById(R.id.tvGoConvert)
        ivClose = view.findViewById(R.id.ivClose)

        tvGoMission.setDelayedClickListener {
            // The report happens before the playing check, so a tap is counted even when
            // navigation is then refused.
            DoBestUtils.coinLack(1)
            if (isPlaying) {
                ToastUtils.showToast(getString(R.string.now_is_in_gaming_cannot_go_target))
                return@setDelayedClickListener
            }
            WebViewActivity.launchTask(activity)
            dismissDialog()
        }
        tvGoScriptComment.setDelayedClickListener {
            DoBestUtils.coinLack(2)
            if (isPlaying) {
                ToastUtils.showToast(getString(R.string.now_is_in_gaming_cannot_go_target))
                return@setDelayedClickListener
            }
            val intent = Intent(activity, NewGameCenterActivity::class.java)
            // Tells `NewGameCenterActivity` where the launch came from, using the value
            // "SingleRepository".
            intent.putExtra("resource_from", "SingleRepository")
            startActivity(intent)
            dismissDialog()
        }
        tvGoConvert.setDelayedClickListener {
            DoBestUtils.coinLack(3)
            if (isPlaying) {
                ToastUtils.showToast(getString(R.string.now_is_in_gaming_cannot_go_target))
                return@setDelayedClickListener
            }
            val intent = Intent(context, MyWalletActivity::class.java)
            // The wallet screen is started with `current_pos` set to 1 in the extras.
            intent.putExtra("current_pos", 1)
            startActivity(intent)
            dismissDialog()
        }
        // Closing sends no `coinLack` report, unlike the three route buttons.
        ivClose.setDelayedClickListener {
            dismissDialog()
        }
    }
}
