/*
 * Reports the result of a QR-code login request to the screen held by QrCodeLoginVM. A failure
 * toasts the error message, and a success toasts a confirmation and closes the activity.
 */
package com.milelia.murdermystery.activity.vm;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;

class QrCodeLoginCallback extends ResultSubscriber<Void> {
    final QrCodeLoginVM viewModel;

    QrCodeLoginCallback(QrCodeLoginVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(int code, Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    @Override
    public void onSuccess(Void model) {
        ToastUtils.show(viewModel.mActivity.getString(R.string.qrcode_login_success));
        viewModel.mActivity.finish();
    }
}
