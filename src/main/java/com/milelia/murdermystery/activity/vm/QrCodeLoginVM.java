/*
 * Confirms a QR-code login: a throttled click on the login button sends the key and token given to
 * the constructor as a CodeLoginRequest and hands the result to QrCodeLoginCallback.
 */
package com.milelia.murdermystery.activity.vm;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.api.CodeLoginRequest;
import com.milelia.murdermystery.databinding.ActivityQrCodeLoginBinding;

public class QrCodeLoginVM extends BaseViewModel<ActivityQrCodeLoginBinding> {
    private String qrKey;
    private String qrToken;

    public QrCodeLoginVM(AppCompatActivity activity, ActivityQrCodeLoginBinding mBinding, String qrKey, String qrToken) {
        super(activity, mBinding);
        this.qrKey = qrKey;
        this.qrToken = qrToken;
    }

    @Override
    protected void initView() {
        // The activity must be an RxAppCompatActivity or the cast throws; binding ties the request
        // to that activity's lifecycle.
        ClickThrottler.setClickListener(mBinding.loginButton, v -> new CodeLoginRequest(qrKey, qrToken).bind((RxAppCompatActivity)mActivity).getNetFlowable().subscribe(new QrCodeLoginCallback(this)));
    }

    @Override
    protected void initData() {

    }


}
