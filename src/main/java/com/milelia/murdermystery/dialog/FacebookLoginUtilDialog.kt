/*
 * Hosts a Facebook LoginButton in an invisible dialog and clicks it as soon as the view is built,
 * so showing the dialog starts login at once. The button's callback passes a successful
 * LoginResult to successListener, shows a toast on cancel, and dismisses the dialog in all three
 * outcomes. Activity results must reach onActivityResult so the CallbackManager can deliver them
 * to that callback.
 */
package com.milelia.murdermystery.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.syritec.common.utils.CommonUtils
import com.syritec.general.base.NewBaseDialogFragment
import com.syritec.general.utils.ToastUtils
import com.milelia.murdermystery.R

class FacebookLoginUtilDialog : NewBaseDialogFragment() {
    private lateinit var loginBtn: LoginButton
    private lateinit var mCallbackManager: CallbackManager

    init {
        // A 1dp by 1dp size with no dimming keeps the dialog practically invisible while it hosts
        // the button.
        setSize(CommonUtils.dpToPx(1), CommonUtils.dpToPx(1))
        setDimAmount(0f)
        setOutCancelable(true)
        setStyle(R.style.DialogTranslucentStatusBarTheme)
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Must be set before login finishes, because a null listener means a successful result is
     * dropped.
     */
    var successListener: ((result: LoginResult) -> Unit)? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_facebook_login_util
    }

    override fun initView(view: View) {
        mCallbackManager = CallbackManager.Factory.create()
        loginBtn = view.findViewById(R.id.facebookLoginBtn)
        loginBtn.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                successListener?.invoke(result)
                dismissDialog()
            }

            override fun onCancel() {
                ToastUtils.showToast(getString(R.string.cancel))
                dismissDialog()
            }

            override fun onError(error: FacebookException) {
                dismissDialog()
            }
        })
        // Start the Facebook login flow right away
        loginBtn.callOnClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The registered callback runs only after the result is forwarded here, and initView must
        // already have run because the manager is lateinit.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

}
