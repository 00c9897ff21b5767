package com.syritec.voice.widget.dialog;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;

/**
 * Result of a mic ban, chat ban or kick set from a user card: the card closes once it is done, and
 * shows the error when it is not.
 */
class SettingUserSubscriber extends ResultSubscriber<Void> {
    private final UserInfoDialogNew dialog;

    SettingUserSubscriber(String roomOperateCmd, UserInfoDialogNew dialog, boolean setting) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int errorCode, Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Void unused) {
        ToastUtils.show(StringUtils.getString(R.string.set_succeed));
        dialog.dismiss();
    }
}
