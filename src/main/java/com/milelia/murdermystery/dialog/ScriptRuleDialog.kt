/*
 * Shows a 300dp-wide rule dialog that colors one phrase inside the rule text and offers a tick box
 * before confirming. Callers set ruleContent and ruleReplaceContent before the view is built,
 * because initView reads them only once. Confirming with the box ticked sends a request through
 * MultiRoomClient and then closes the dialog. Unticked, confirming just closes it.
 */
package com.milelia.murdermystery.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.syritec.common.utils.CommonUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.DimensionUtils
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient
import com.milelia.murdermystery.utils.setDelayedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 剧本规则弹窗
 */
class ScriptRuleDialog : NewBaseDialogFragment() {

    init {
        setSize(DimensionUtils.dpToPxInt(300), WindowManager.LayoutParams.WRAP_CONTENT)
        setStyle(R.style.translucentDialogTheme)
        setDimAmount(0.7f)
        setOutCancelable(false)
    }

    private lateinit var tvContent: TextView
    private lateinit var tvSure: TextView
    private lateinit var ivCheck: ImageView

    //规则内容文案
    var ruleContent: String? = null
    //需要高亮的文案
    var ruleReplaceContent = ""

    //勾选，今日不再提醒
    private var checked = false

    override fun bindLayout(): Int = R.layout.dialog_script_rule

    override fun initView(view: View) {
        tvContent = view.findViewById(R.id.tvContent)
        tvSure = view.findViewById(R.id.tvSure)
        ivCheck = view.findViewById(R.id.ivCheck)

        ruleContent?.let {
            try {
                val builder = SpannableStringBuilder()
                // If ruleReplaceContent is not in the text, indexOf gives -1, substring throws,
                // and the catch shows the plain text. Example: "abcXYZdef" with "XYZ" gives prefix
                // "abc", colored "XYZ" and suffix "def". Only the first match is colored.
                val prefix = it.substring(0, it.indexOf(ruleReplaceContent))
                val replaceStr = ruleReplaceContent
                val suffix = it.substring(it.indexOf(ruleReplaceContent) + ruleReplaceContent.length)
                builder.append(prefix)
                builder.append(CommonUtils.makeSpannable(replaceStr, ForegroundColorSpan(Color.parseColor("#7A9DF7"))))
                builder.append(suffix)
                tvContent.text = builder
            }catch (e: Exception){
                tvContent.text = ruleContent
            }
        }

        ivCheck.setDelayedClickListener {
            // The flag and the icon flip together, so the icon always matches what confirming will
            // do.
            checked = !checked
            ivCheck.setImageResource(if (checked) R.drawable.ic_exit_itps_ck else R.drawable.ic_exit_tips_normal)
        }

        tvSure.setDelayedClickListener {
            if (checked) {
                setNotTipToday()
            } else {
                dismissDialog()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setNotTipToday() {
        // Both the success and error handlers close the dialog, so a failed request still lets the
        // user leave, and the response body is never read.
        MultiRoomClient.getInstance().multiRoomApi.setScriptRuleNotShowToday()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissDialog()
            }, {
                dismissDialog()
            })
    }

}
