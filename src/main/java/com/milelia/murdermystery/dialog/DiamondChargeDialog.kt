/*
 * Shows a fixed-width dialog that can't be closed by an outside tap and offers two ways forward
 * when diamonds run short: a task web page or a wallet charge. Each button first calls
 * DoBestUtils.diamondLack with 1 or 2. If isPlaying is set, it then shows a toast and keeps the
 * dialog open instead of navigating. The charge button opens MyWalletActivity unless
 * specialGoDiamondChargeClickListener is set, in which case the listener replaces that navigation.
 */
package com.milelia.murdermystery.dialog

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.DimensionUtils
import com.syritec.general.utils.ToastUtils
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils
import com.milelia.murdermystery.module.user.activity.MyWalletActivity
import com.milelia.murdermystery.utils.setDelayedClickListener

/**
 *
 * 钻石不足弹窗
 */
class DiamondChargeDialog : NewBaseDialogFragment() {
    //去做任务
    private lateinit var tvGoMission: TextView

    //去充值
    private lateinit var tvGoCharge: TextView
    private lateinit var ivClose: ImageView
    /**
     * Read on every click, so setting it while the dialog is shown affects the next click.
     */
    var isPlaying = false
    var specialGoDiamondChargeClickListener:(()->Unit)? = null

    init {
        setSize(DimensionUtils.dpToPxInt(300), WindowManager.LayoutParams.WRAP_CONTENT)
        setStyle(R.style.translucentDialogTheme)
        //设置背景透明度
        setDimAmount(0.7f)
        //设置是否可点击背景关闭
        setOutCancelable(false)

    }

    override fun bindLayout(): Int {
        return R.layout.dialog_diamond_charge
    }

    override fun initView(view: View) {
        tvGoMission = view.findViewById(R.id.tvGoMission)
        tvGoCharge = view.findViewById(R.id.tvGoCharge)
        ivClose = view.findViewById(R.id.ivClose)

        tvGoMission.setDelayedClickListener {
            // Called before the isPlaying check, so it runs even when navigation is blocked.
            DoBestUtils.diamondLack(1)
            if(isPlaying){
                //玩法中，拦截去跳转
                ToastUtils.show(getString(R.string.now_is_in_gaming_cannot_go_target))
                return@setDelayedClickListener
            }
            WebViewActivity.launchTask(activity)
            dismissDialog()
        }
        tvGoCharge.setDelayedClickListener {
            DoBestUtils.diamondLack(2)
            if(isPlaying){
                //玩法中，拦截去跳转
                ToastUtils.show(getString(R.string.now_is_in_gaming_cannot_go_target))
                return@setDelayedClickListener
            }
            // A non-null listener fully replaces the wallet launch, and the dialog is dismissed in
            // either case.
            if(specialGoDiamondChargeClickListener==null){
                startActivity(Intent(activity, MyWalletActivity::class.java))
            } else {
                specialGoDiamondChargeClickListener?.invoke()
            }
            dismissDialog()
        }

        // Closes the dialog without calling diamondLack or the charge listener.
        ivClose.setDelayedClickListener {
            dismissDialog()
        }

    }
}
