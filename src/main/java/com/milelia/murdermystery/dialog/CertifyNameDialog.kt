/*
 * Shows a full-screen dialog that collects a real name and an ID-card number, checks them and
 * submits them for real-name certification. After each edit, both text watchers rerun
 * isLegal(false), so the commit button's selected state shows whether all four checks pass, with
 * no toast. A click reruns isLegal(true), which toasts the first failing check. On success it
 * stores certification flags and the returned age in UserInfoPreferences, posts a
 * "hideIvGoToCertify" string on the default EventBus and calls certifyResultListener with true. On
 * failure it only toasts the error message.
 */
package com.milelia.murdermystery.dialog

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.gyf.immersionbar.ImmersionBar
import com.syritec.common.http.ResultSubscriber
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.ValidationUtils
import com.syritec.general.utils.ToastUtils
import com.syritec.general.widgets.SJToolBar
import com.syritec.voice.http.request.RealNameCertify
import com.syritec.voice.model.RealNameModel
import com.milelia.murdermystery.R
import com.milelia.murdermystery.utils.setDelayedClickListener
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences
import org.greenrobot.eventbus.EventBus

/**
* 实名认证
 */
class CertifyNameDialog : NewBaseDialogFragment() {
    //输入真实姓名
    private lateinit var mEtName: EditText

    //输入身份证号码
    private lateinit var mEtIdNum: EditText

    private lateinit var mBtnCommit: Button

    private lateinit var mToolBar: SJToolBar
    /**
     * Called only from the success path, and only with true, so callers never receive a false
     * result from this dialog.
     */
    var certifyResultListener: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * Runs before the dialog is shown: it fills the screen, sets the dim to 1f, allows closing by
     * touching outside and anchors the window to the bottom.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setDimAmount(1f)
        setOutCancelable(true)
        setStyle(R.style.DialogTranslucentStatusBarTheme)
        setGravity(Gravity.BOTTOM)
    }



    override fun bindLayout(): Int {
        return R.layout.dialog_certify_name
    }

    override fun initView(view: View) {
        // Both properties are nullable, so the immersive bar is applied to the dialog's window
        // only while the dialog is attached to an activity and has a dialog.
        if (activity != null && dialog != null) {
            ImmersionBar.with(activity!!, dialog!!).init()
        }
        initToolBar(view)
        mEtName = view.findViewById(R.id.et_name)
        mEtIdNum = view.findViewById(R.id.et_id_num)
        mBtnCommit = view.findViewById(R.id.btn_commit)
        mEtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // isSelected only changes how the button looks and does not disable it, so the
                // click handler must validate again.
                mBtnCommit.isSelected = isLegal(false)
            }

        })
        mEtIdNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                mBtnCommit.isSelected = isLegal(false)
            }
        })
        mBtnCommit.setDelayedClickListener {
            if (isLegal(true)) {
                // The trimmed values are what the request sends.
                val name = mEtName.text.toString().trim()
                val idNumber = mEtIdNum.text.toString().trim()
                RealNameCertify(name, idNumber).netFlowable.subscribe(object : ResultSubscriber<RealNameModel>() {
                    override fun onFailure(code: Int, e: Throwable) {
                        ToastUtils.show(e.message)
                    }

                    override fun onSuccess(data: RealNameModel) {
                        // A failure while writing preferences is only printed, so the event post
                        // and the listener call below still run.
                        try {
                            //手动设置一遍实名状态
                            UserInfoPreferences.getInstance()
                                .setBoolean("is_real_name_certify", true)

                            UserInfoPreferences.getInstance()
                                .setBoolean("REAL_NAME", true)
                            UserInfoPreferences.getInstance()
                                .setInt("REAL_AGE", data.realAge)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The event is a plain String, so a subscriber must accept a String and
                        // compare its value.
                        EventBus.getDefault().post("hideIvGoToCertify")
                        certifyResultListener?.invoke(true)

                    }

                })
            }

        }
    }

    private fun initToolBar(view: View) {
        mToolBar = view.findViewById(R.id.toolbar)
        mToolBar.setBackIcon(R.mipmap.ic_back)
        mToolBar.setTitleTextColor(-0x1)
        mToolBar.setBackgroundColor(-0xe8e7dc)
        mToolBar.setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        mToolBar.setTitleSize(18f)
        mToolBar.setTopLineHidden(true)
        mToolBar.setTitle(getString(R.string.实名认证))
        // Leaving through the back icon dismisses the dialog without calling
        // certifyResultListener.
        mToolBar.setBackClickListener {
            dismissDialog()
        }
    }

    /**
     * Runs four checks in a fixed order: empty name, invalid name, empty ID and invalid ID. It
     * returns at the first failure, so at most one toast appears. For example, a valid name with
     * an empty ID field fails the third check and returns false, showing the "enter ID number"
     * toast only when needToast is true.
     */
    private fun isLegal(needToast:Boolean): Boolean {
        if (TextUtils.isEmpty(mEtName.text)) {
            if(needToast){
                ToastUtils.show("请先输入您的姓名")
            }
            return false
        }
        if (!ValidationUtils.isValidName(mEtName.text.toString())) {
            if(needToast){
                ToastUtils.show("您的姓名不合法")
            }
            return false
        }
        if (TextUtils.isEmpty(mEtIdNum.text)) {
            if(needToast){
                ToastUtils.show("请先输入您的身份证号码")
            }
            return false
        }
        if (!ValidationUtils.isValidIdCard(mEtIdNum.text.toString())) {
            if(needToast){
                ToastUtils.show("输入的身份号码不合法")
            }
            return false
        }
        return true
    }

}
