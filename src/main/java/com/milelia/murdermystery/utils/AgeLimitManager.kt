/*
 * Gates joining a room or buying a script behind real-name certification and a minimum age, using
 * age-limit configs held in an in-memory map keyed by age. updateAgeLimitModels must fill the map
 * before join checks, which look the config up by age, while purchase checks receive the config
 * directly. Each check goes through the config's real-name switch, then the certify dialog if the
 * user is not certified, then an age comparison that allows, blocks or warns. The single
 * certifyNameDialog field is shared by all flows, so later dialogs can close a certify dialog
 * opened earlier. Callers are only ever told true, and a blocked user gets no callback at all.
 */
package com.milelia.murdermystery.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.FragmentManager

import com.tencent.mmkv.MMKV
import com.syritec.common.utils.SpanUtils
import com.syritec.common.widgets.dialog.CommonDialog
import com.milelia.murdermystery.R
import com.milelia.murdermystery.dialog.CertifyNameDialog
import com.milelia.murdermystery.model.AgeLimitModel
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils

/**
 * 周岁年龄限制管理类
 */
object AgeLimitManager {

    // 实名认证标志
    private const val REAL_NAME_FLAG_KEY = "REAL_NAME_FLAG"

    // 年龄通过标志
    private const val AGE_PASS_FLAG_KEY = "AGE_PASS_FLAG"


    // 提示文案
    private const val SHOW_TEXT_KEY = "SHOW_TEXT"

    // 真实年龄
    private const val REAL_AGE_KEY = "REAL_AGE"

    // 最小周岁ICON
    private const val MIN_ICON_KEY = "MIN_ICON"

    // 最大周岁ICON
    private const val MAX_ICON_KEY = "MAX_ICON"

    // 年龄限制列表
    private const val AGE_LIMIT_MODEL_LIST_KEY = "AGE_LIMIT_MODEL_LIST_CONTENT"

    // 认证姓名
    private var certifyNameDialog: CertifyNameDialog? = null

    // 年龄限制列表
    private val ageLimitModelMap = HashMap<Int, AgeLimitModel>()

    /**
     * 根据实名认证状态检查是否允许加入房间
     * @param age 需要检查的年龄限制
     * @param context 上下文用于显示对话框
     * @param fragmentManager Fragment管理器
     * @param onResult 回调，true表示可以加入
     */
    fun checkRealNameBeforeJoin(
        context: Context,
        age: Int,
        fragmentManager: FragmentManager,
        onResult: ((Boolean) -> Unit)?
    ) {
        // An age with no stored config means no restriction, so the join is allowed at once
        // without any dialog.
        val ageLimitModel = ageLimitModelMap.get(age) ?: run {
            onResult?.invoke(true)
            return
        }

        // 如果实名认证开关关闭，直接允许加入
        if (!ageLimitModel.realNameFlagStatus()) {
            // With the config's real-name switch off, both certification and the age comparison
            // are skipped.
            onResult?.invoke(true)
            return
        }

        // 检查用户是否已实名认证
        if (CommonUtil.isRealName()) {
            // 已认证，继续检查年龄限制
            checkAgeLimit(ageLimitModel, context, onResult)
        } else {
            // 未认证，显示实名认证对话框
            showRealNameDialog(context, age, fragmentManager, true, true) {
                // 认证结果返回后检查年龄限制
                checkAgeLimit(ageLimitModel, context, onResult)
            }
        }
    }

    /**
     * 检查年龄限制
     */
    private fun checkAgeLimit(
        ageLimitModel: AgeLimitModel,
        context: Context,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Compares the certified real age with the config age. For example, with a limit of 18 and
        // a real age of 16, the join is blocked when agePassStatus() is true. When it is false,
        // the user only sees the fictional-content warning and is then allowed. A real age of 18
        // or more is allowed. In the blocked case onResult is never called.
        if (CommonUtil.getRealAge() < ageLimitModel.age && ageLimitModel.agePassStatus()) {
            // 年龄不够，显示无法加入提示弹窗
            showAgeUnderLimitDialog(context, ageLimitModel)
        } else if (CommonUtil.getRealAge() < ageLimitModel.age && !ageLimitModel.agePassStatus()) {
            // 年龄不够，显示“虚构剧本内容提示”弹窗后继续
            showVirtualScriptDialog(context, ageLimitModel) {
                // This runs only after the user taps the warning's button, so the join waits on
                // the dialog.
                onResult?.invoke(true)
            }
        } else {
            // 年龄达到要求，允许加入
            onResult?.invoke(true)
        }
    }

    /**
     * 购买前检查实名认证和年龄限制
     */
    fun checkRealNameForPurchase(
        context: Context,
        ageLimitModel: AgeLimitModel,
        fragmentManager: FragmentManager,
        onResult: ((Boolean) -> Unit)?
    ) {
        // This is the same switch as in the join flow, but the config is passed in rather than
        // looked up, so there is no missing-config case here.
        if (!ageLimitModel.realNameFlagStatus()) {
            // 实名认证开关关闭，直接允许购买
            onResult?.invoke(true)
            return
        }

        // The certify dialog opens with dismissOnSuccess false. It stays on screen until
        // verifyAgeLimit or one of the follow-up dialogs closes it through the shared field.
        if (!CommonUtil.isRealName()) {
            // 用户未实名认证，显示实名认证对话框（认证后不自动关闭）
            showRealNameDialog(context, ageLimitModel.age, fragmentManager, true, false) {
                // 认证结果返回后，检查年龄限制
                verifyAgeLimit(ageLimitModel, context, onResult)
            }
        } else {
            // 已实名认证，检查年龄限制
            verifyAgeLimit(ageLimitModel, context, onResult)
        }
    }

    /**
     * 验证年龄限制
     */
    fun verifyAgeLimit(
        ageLimitModel: AgeLimitModel,
        context: Context,
        onResult: ((Boolean) -> Unit)?
    ) {
        // This is the same three-way age comparison as checkAgeLimit. Blocking shows the purchase
        // dialog instead, and passing also closes any certify dialog left open by
        // checkRealNameForPurchase.
        if (CommonUtil.getRealAge() < ageLimitModel.age && ageLimitModel.agePassStatus()) {
            // 年龄不够，显示无法购买提示
            showPurchaseBlockedDialog(context, ageLimitModel)
        } else if (CommonUtil.getRealAge() < ageLimitModel.age && !ageLimitModel.agePassStatus()) {
            // 年龄不够，显示虚构剧本内容提示后继续
            showVirtualScriptDialog(context, ageLimitModel) {
                onResult?.invoke(true)
            }
        } else {
            // 验证通过，关闭认证名字弹窗
            certifyNameDialog?.dismissDialog()
            onResult?.invoke(true)
        }
    }

    /**
     * Returns null when updateAgeLimitModels has stored no config for this age.
     */
    fun getAgeLimitModel(age: Int): AgeLimitModel? {
        return ageLimitModelMap.get(age,)
    }


    /**
     * 显示实名认证对话框
     * @param age 年龄限制值（用于显示提示文案）
     * @param fragmentManager Fragment管理器
     * @param showAgeTip 是否先显示年龄提示弹窗（true-显示"仅限XX周岁以上"，false-直接显示认证弹窗）
     * @param dismissOnSuccess 认证结果返回后是否自动关闭对话框
     * @param onSuccess 认证结果回调
     */
    fun showRealNameDialog(
        context: Context,
        age: Int,
        fragmentManager: FragmentManager,
        showAgeTip: Boolean,
        dismissOnSuccess: Boolean,
        onSuccess: ((Boolean) -> Unit)?
    ) {
        // With showAgeTip false, the intro dialog is skipped and the certify dialog opens straight
        // away.
        if (showAgeTip){
            // 显示提示文案
            val realContent = SpannableStringBuilder().apply {
                append("  本剧本内容仅限")
                // Only the age part, such as 18 followed by the age suffix, is colored, so the
                // limit stands out inside the surrounding sentence.
                val lowerAgeModel = SpanUtils.makeSpannable(
                    "$age" + "周岁（含）以上",
                    ForegroundColorSpan(Color.parseColor("#FF7A9DF7"))
                )
                append(lowerAgeModel)
                append("玩家娱乐。为能够正常享受剧本娱乐，您需要完成实名认证，才可购买剧本。我们承诺将严格保护您的个人信息。不会对外泄露。")
            }

            CommonDialog(context).apply {
                // 显示提示弹窗
                this.showTwoButtons(
                    "实名认证",
                    realContent,
                    "取消",
                    "去认证"
                )
                setListener(object : CommonDialog.OnButtonClickListener {
                    // Opening the certify dialog replaces certifyNameDialog, and onSuccess is
                    // handed on to that dialog rather than called here.
                    override fun onClickPositive() {
                        // 显示实名认证弹窗
                        showCertifyNameDialog(onSuccess, fragmentManager, dismissOnSuccess)

                        certifyNameDialog?.dismissDialog()
                        this@apply.dismiss()
                    }

                    // Cancelling never calls onSuccess, so the caller's check ends with no result.
                    override fun onClickNegative() {
                        // 关闭对话框
                        certifyNameDialog?.dismissDialog()
                        this@apply.dismiss()
                    }

                })
                show()
            }

        }else{
            // 显示认证名字弹窗
            showCertifyNameDialog(onSuccess, fragmentManager, dismissOnSuccess)
        }
    }

    /**
     * 是否需要实名认证来提示玩家加入
     */
    fun isRealNameVerificationRequired(ageLimitModel: AgeLimitModel): Boolean {
        // This only reads the config's switch; whether the user is already certified is not
        // checked here.
        return ageLimitModel.realNameFlagStatus()
    }

    /**
     * 显示认证名字弹窗
     */
    private fun showCertifyNameDialog(
        onSuccess: ((Boolean) -> Unit)?,
        fragmentManager: FragmentManager,
        dismissOnSuccess: Boolean
    ) {
        // Each call creates a fresh dialog and overwrites the shared field, so later dismissDialog
        // calls reach only the most recent one.
        certifyNameDialog = CertifyNameDialog()
        // The certify result is passed unchanged to onSuccess, after the dialog is closed when
        // dismissOnSuccess is set. The join flow passes true and the purchase flow passes false.
        certifyNameDialog?.certifyResultListener = {
            if (dismissOnSuccess) {
                // 关闭实名弹窗
                certifyNameDialog?.dismissDialog()
            }
            onSuccess?.invoke(it)
        }
        certifyNameDialog?.show(fragmentManager)
    }

    /**
     * 显示未满足年龄要求提示
     */
    fun showAgeUnderLimitDialog(context: Context, ageLimitModel: AgeLimitModel) {

        CommonDialog(context).apply {
            val realContent = SpannableStringBuilder().apply {
                append("实名认证已通过，但系统检测到您还未满")
                val lowerAgeModel = SpanUtils.makeSpannable(
                    "${ageLimitModel.age}" + "周岁",
                    ForegroundColorSpan(Color.parseColor("#FF7A9DF7"))
                )
                append(lowerAgeModel)
                append("，暂时还无法加入该剧本房间。可尝试加入其他剧本房间。")


            }
            showSingleButton(
                StringUtils.getString(R.string.dialog_title_hint),
                realContent,
                "我知道了"
            )
            // The dialog is shown before its listener is set. Its only button just dismisses it,
            // and the calling check's onResult is never invoked.
            show()
            setListener(object : CommonDialog.OnButtonClickListener {
                override fun onClickPositive() {
                    this@apply.dismiss()
                }

                override fun onClickNegative() {
                }

            })
        }
    }

    /**
     * 显示无法购买的提示对话框
     */
    fun showPurchaseBlockedDialog(context: Context, ageLimitModel: AgeLimitModel) {
        CommonDialog(context).apply {
            val realContent = SpannableStringBuilder().apply {
                append("实名认证已通过，但系统检测到您还未满")
                val lowerAgeModel = SpanUtils.makeSpannable(
                    "${ageLimitModel.age}" + "周岁",
                    ForegroundColorSpan(Color.parseColor("#FF7A9DF7"))
                )
                append(lowerAgeModel)
                append("，暂时还无法购买剧本或创建该剧本的娱乐房间。可前往挑选其他剧本进行游戏娱乐。")
            }

            showTwoButtons(
                StringUtils.getString(R.string.dialog_title_hint),
                realContent,
                "取消",
                "前往剧本库"
            )
            show()
            setListener(object : CommonDialog.OnButtonClickListener {
                override fun onClickPositive() {
                    // 跳转到剧本库
                    this@apply.dismiss()
                    // Leaves for the script library and also closes any certify dialog still open
                    // from the purchase flow.
                    WebViewActivity.launchScriptLibrary(context)
                    certifyNameDialog?.dismissDialog()
                }

                override fun onClickNegative() {
                    // Cancelling also closes the certify dialog, which ends the purchase flow with
                    // no callback.
                    this@apply.dismiss()
                    certifyNameDialog?.dismissDialog()
                }

            })
        }
    }

    /**
     * 显示虚构剧本内容提示对话框
     */
    fun showVirtualScriptDialog(
        context: Context,
        ageLimitModel: AgeLimitModel,
        onConfirm: (() -> Unit)? = null
    ) {
        CommonDialog(context).apply {
            val realContent = SpannableStringBuilder().apply {
                append("实名认证已通过，但系统检测到您还未满")
                val lowerAgeModel = SpanUtils.makeSpannable(
                    "${ageLimitModel.age}" + "周岁",
                    ForegroundColorSpan(Color.parseColor("#FF7A9DF7"))
                )
                append(lowerAgeModel)
                append("，当前剧本内容纯属虚构，部分情节只为剧情需要，请勿模仿！")
            }

            showSingleButton(
                StringUtils.getString(R.string.dialog_title_hint),
                realContent,
                "我知道了"
            )
            show()
            setListener(object : CommonDialog.OnButtonClickListener {
                override fun onClickPositive() {
                    this@apply.dismiss()
                    // onConfirm runs after this dialog is closed, and the certify dialog is closed
                    // afterwards, so a purchase flow that warned also loses its open certify
                    // dialog.
                    onConfirm?.invoke()
                    certifyNameDialog?.dismissDialog()
                }

                override fun onClickNegative() {
                }
            })
        }
    }

    /**
     * 更新配置全局数组
     */
    fun updateAgeLimitModels(ageLimitModel: List<AgeLimitModel>) {
        // Clearing first drops ages that are missing from the new list. If two configs share an
        // age, the later one in the list wins.
        ageLimitModelMap.clear()
        ageLimitModel.forEach {
            ageLimitModelMap.put(it.age, it)
        }
        // 更新本地配置
        MMKV.defaultMMKV().encode(AGE_LIMIT_MODEL_LIST_KEY, GsonUtils.toJson(ageLimitModel))
    }
}
