/*
 * Drives a real-name certification form. Two text watchers re-run checkInput without toasts after
 * each edit and set the commit button's selected state from the result. The commit click re-runs
 * the check with toasts and, if it passes, sends RealNameCertify. On success it marks the app
 * provider as certified, posts SwitchHolder carrying notifyOnSuccess on RxBus, and finishes the
 * activity. On failure it only shows the error message.
 */
package com.syritec.voice.vm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.utils.ValidationUtils;
import com.syritec.voice.R;
import com.syritec.voice.event.SwitchHolder;
import com.syritec.voice.databinding.ActivityIdCertifyBinding;
import com.syritec.voice.http.request.RealNameCertify;
import com.syritec.voice.model.RealNameModel;

public class CertifyVM extends BaseViewModel<ActivityIdCertifyBinding> {

    /**
     * Passed unchanged into the SwitchHolder posted after a successful certification.
     */
    boolean notifyOnSuccess;

    public CertifyVM(AppCompatActivity activity, ActivityIdCertifyBinding binding, boolean notifyOnSuccess) {
        super(activity, binding);
        this.notifyOnSuccess = notifyOnSuccess;
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks stop at the first failure. By the checks and messages, idNumberInput holds the
     * person's name and nameInput holds the ID card number. Order: name empty, name invalid, ID
     * number empty, ID number invalid. Each failure shows its toast only when shouldShowTips is
     * true.
     */
    private boolean checkInput(boolean shouldShowTips) {
        if (TextUtils.isEmpty(mBinding.idNumberInput.getText())) {
            if (shouldShowTips) {
                ToastUtils.show(StringUtils.getString(R.string.please_input_your_name));
            }
            return false;
        }

        if (!ValidationUtils.isValidName(mBinding.idNumberInput.getText().toString())) {
            if (shouldShowTips) {
                ToastUtils.show(StringUtils.getString(R.string.your_name_is_illegal));
            }
            return false;
        }

        if (TextUtils.isEmpty(mBinding.nameInput.getText())) {
            if (shouldShowTips) {
                ToastUtils.show(StringUtils.getString(R.string.please_input_your_identify_card_number));
            }
            return false;
        }
        if (!ValidationUtils.isValidIdCard(mBinding.nameInput.getText().toString())) {
            if (shouldShowTips) {
                ToastUtils.show(StringUtils.getString(R.string.the_input_identify_card_number_is_illegal));
            }
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        mBinding.idNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state only mirrors validity; the click handler still validates
                // again with tips.
                mBinding.commitButton.setSelected(checkInput(false));
            }
        });

        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBinding.commitButton.setSelected(checkInput(false));
            }
        });

        ClickThrottler.setClickListener(mBinding.commitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput(true)) {
                    // Validation reads the raw text, but the request gets trimmed values: the name
                    // from idNumberInput first, then the ID number from nameInput.
                    new RealNameCertify(mBinding.idNumberInput.getText().toString().trim(), mBinding.nameInput.getText().toString().trim())
                            .bind((RxAppCompatActivity) mActivity)
                            .getNetFlowable().subscribe(new ResultSubscriber<RealNameModel>() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            ToastUtils.show(throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(RealNameModel realNameModel) {
                            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
                            // If no provider is found, the certified flag is not stored, but the
                            // event is still posted and the activity still finishes.
                            if (appProviderIml != null) {
                                appProviderIml.setRealNameCertify(true);
                            }
                            RxBus.getInstance().post(new SwitchHolder(notifyOnSuccess));
                            mActivity.finish();
                        }
                    });
                }

            }
        });

    }
}
