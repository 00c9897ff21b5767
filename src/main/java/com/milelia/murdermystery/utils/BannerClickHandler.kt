/*
 * Routes a tapped banner to a screen chosen by its bannerType, reading redirect as a URL, a
 * numeric id or a keyword depending on the type.
 */
package com.milelia.murdermystery.utils

import android.content.Context
import android.content.Intent

import com.milelia.murdermystery.activity.MysteryMasterActivity
import com.milelia.murdermystery.activity.ReasoningActivity
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity
import com.milelia.murdermystery.module.multiroom.model.BannerListModel
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils

/**
 *  banner点击处理
 */
class BannerClickHandler {
    companion object {
        fun onBannerClick(context: Context, dataBean: BannerListModel.DataBean.ListBean) {
            // The click is reported before the type check, so an unknown type is still counted
            // even though it opens nothing.
            DoBestUtils.clickBanner(dataBean.bannerId)
            when (dataBean.bannerType) {
                // Types 1 and 3 both open redirect in the web view.
                1, 3 -> {
                    WebViewActivity.launch(context, dataBean.redirect)
                }
                2 -> {
                    // Type 2 expects redirect to be a numeric id, and toLong throws on anything
                    // else.
                    NewScriptInfoActivity.launch(context, dataBean.redirect.toLong())
                }
                4 -> {
                    // Only the exact string "tlds" picks MysteryMasterActivity; any other redirect
                    // opens ReasoningActivity.
                    val intent = if (dataBean.redirect == "tlds") {
                        Intent(context, MysteryMasterActivity::class.java)
                    } else {
                        Intent(context, ReasoningActivity::class.java)
                    }
                    context.startActivity(intent)
                }
                5 -> {
                    // Type 5 ignores redirect and opens the home page for the id returned by
                    // CommonUtil.getUserId.
                    HomePageActivity.launch(context, CommonUtil.getUserId())

                }
                else -> {}
            }
        }
    }
}
