/*
 * Shows a popup on a transparent background with two diamond balances. onViewCreated binds both
 * text views, and setData then formats each value through SpannableTextUtils, passing 1 for the
 * charged count and 2 for the bound count.
 */
package com.milelia.murdermystery.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.milelia.murdermystery.R
import com.milelia.murdermystery.utils.SpannableTextUtils
import razerdp.basepopup.BasePopupWindow

class DiamondRulePopup(context: Context) : BasePopupWindow(context) {

    private lateinit var tvDiamond: TextView
    private lateinit var tvBindDiamond: TextView

    init {
        setContentView(createPopupById(R.layout.popup_diamond_rule))
        setBackgroundColor(0)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvDiamond = contentView.findViewById(R.id.tvDiamond)
        tvBindDiamond = contentView.findViewById(R.id.tvBindDiamond)
    }

    /**
     * Must run only after onViewCreated has assigned both lateinit views, or reading them throws
     * UninitializedPropertyAccessException.
     */
    fun setData(chargeDiamond: Long, bindDiamond: Long) {
        tvDiamond.text = SpannableTextUtils.buildDiamondCountText(chargeDiamond, 1)
        tvBindDiamond.text = SpannableTextUtils.buildDiamondCountText(bindDiamond, 2)
    }

}
