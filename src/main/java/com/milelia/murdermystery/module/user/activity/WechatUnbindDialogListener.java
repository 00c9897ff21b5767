/*
 * Handles the WeChat unbind confirmation: either button closes the activity's shared unbindDialog,
 * and only the positive button then asks the presenter to unbind the "wechat" account.
 */
package com.milelia.murdermystery.module.user.activity;

import com.syritec.common.widgets.dialog.CommonDialog;

class WechatUnbindDialogListener implements CommonDialog.OnButtonClickListener {
    final BindAccountActivity activity;

    WechatUnbindDialogListener(BindAccountActivity bindAccountActivity) {
        this.activity = bindAccountActivity;
    }

    @Override
    public void onClickNegative() {
        activity.unbindDialog.close();
    }

    @Override
    public void onClickPositive() {
        activity.unbindDialog.close();
        activity.presenter.unBindThirdAccount("wechat");
    }
}
