/*
 * Runs a forgot-password flow by phone: the user picks a region, enters a number, requests a
 * verification code and submits it before going on to set a new password. Clicks become presenter
 * calls, first sendResetPwdCode and then verifyResetPwdCode, and results come back through
 * RequestSuccess, which tells the two steps apart by the model's type. The token from the send
 * step is kept in a field and handed to SetPasswordActivity once verification succeeds. A
 * 60-second countdown keeps the send button disabled after each successful send.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CheckPhoneModel;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.IBaseView;

/**
 * 修改密码界面
 */
public class ForgetPwdActivity extends BaseActivity implements IBaseView, View.OnClickListener {
    private View layoutRoot;
    private Button sendCodeButton;
    private EditText codeInput;
    private ClearEditText phoneInput;
    private Button loginButton;
    private ImageView backButton;
    private TextView countryCodeView;
    private String phone;
    private String code;
    /**
     * Set from the send-code response and forwarded when verification succeeds; it is still null
     * if a verification success arrives before any send response in this instance.
     */
    private String token;
    /**
     * Registered in onCreate, because AndroidX requires result launchers to be registered before
     * the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> regionPicker;

    private MultiRoomPresenter presenter;
    /**
     * Its area code drives the phone validation in textWatcher, and its id is sent with both
     * presenter requests.
     */
    private CountryRegion countryRegion = CountryRegion.defaultCountryRegion();
    /**
     * Null whenever no countdown is running; cancelCountDown restores that state.
     */
    private CountDownTimer countDownTimer;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both inputs share this watcher, so the check reruns whichever field changes: a valid
            // phone with "12345" leaves the button unselected, and typing a sixth digit selects
            // it. Only the selected look changes here; clicks still reach onClick either way.
            if (CommonUtil.isValidPhoneWithRegion(phoneInput.getText().toString().trim(), countryRegion.getAreaCode())
                    && codeInput.getText().toString().trim().length() == 6) {  //如果手机号码有效，并且验证码长度为六
                loginButton.setSelected(true);  //按钮高亮
            } else {
                loginButton.setSelected(false); //按钮不高亮
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseTranslucent = true;
        setContentView(R.layout.activity_forget_pwd);
        regionPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Cancelled or empty results leave the current region unchanged.
            if (result.getResultCode() != RESULT_OK) {
                return;
            }
            if (result.getData() == null) {
                return;
            }
            CountryRegion selectedCountryCountryRegion = result.getData().getParcelableExtra(ChooseCountryActivity.EXTRA_SELECTED_COUNTRY);
            if (selectedCountryCountryRegion != null) {
                countryRegion = selectedCountryCountryRegion;
                // setFilters replaces the field's filters, capping input at 11 characters for
                // China and 20 for any other region.
                if (countryRegion.isChina()) {
                    phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }
                countryCodeView.setText(countryRegion.getShowAreaCode());
            }
        });
        layoutRoot = findViewById(R.id.ll_layout);
        sendCodeButton = findViewById(R.id.btn_code);  //发送验证码
        phoneInput = findViewById(R.id.et_phone);   //手机号码输入框
        codeInput = findViewById(R.id.et_code); //验证码输入框
        loginButton = findViewById(R.id.btn_login); //登录按钮
        backButton = findViewById(R.id.iv_back); //返回
        countryCodeView = findViewById(R.id.tv_country_code); //区号
        countryCodeView.setText(countryRegion.getShowAreaCode());
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionPicker.launch(new Intent(ForgetPwdActivity.this, ChooseCountryActivity.class));
            }
        });
        layoutRoot.setOnClickListener(this); //ll_layout
        backButton.setOnClickListener(this); //返回键
        sendCodeButton.setOnClickListener(this); //获取验证码
        loginButton.setOnClickListener(this); //登录
        codeInput.addTextChangedListener(textWatcher); //验证码输入监听
        phoneInput.addTextChangedListener(textWatcher); //设置输入监听的文本
        presenter = new MultiRoomPresenter(this);

    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Any code other than 1000 shows the server message and leaves the token and the countdown
        // untouched.
        if (model.code == 1000) {
            //验证码
            if (model instanceof SendSmsCode) {
                token = ((SendSmsCode) model).data.token;
                // Cancels any earlier timer first, so two timers never write to the button text at
                // the same time.
                cancelCountDown();
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the remainder, so 59999 ms left shows as 59
                        // seconds.
                        long time = millisUntilFinished / 1000;
                        sendCodeButton.setText(StringUtils.getString(R.string.regain_get_sms_code, time));
                        sendCodeButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText(R.string.send_sms_code);
                        // Clears the field so the next successful send starts from the null state.
                        cancelCountDown();
                    }
                };
                countDownTimer.start();
            }
            //检验通过
            else if (model instanceof CheckPhoneModel) {
                cancelCountDown();
                // Passes on the token saved from the earlier send-code response.
                openSetPassword(token);
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer touch the button after the activity is
        // destroyed.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 打开设置新密码页面
     */
    public void openSetPassword(String token) {
        Intent intent = new Intent(ForgetPwdActivity.this, SetPasswordActivity.class);   //设置新密码
        intent.putExtra("token", token);
        startActivityAnim(intent);
        // Finishing here means backing out of the new-password page does not return to this
        // screen.
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击空白处，收起键盘
            case R.id.ll_layout:
                SoftInputUtils.hideSoftInput(this, layoutRoot);
                break;

            //返回
            case R.id.iv_back:
                finish();
                break;

            //发送验证码
            case R.id.btn_code:
                // Only emptiness is checked before sending; the phone's format for the region is
                // not checked here.
                phone = phoneInput.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    presenter.sendResetPwdCode(phone, countryRegion.getId());
                } else {
                    ToastUtil.showMessageToastWithDuration(getString(R.string.please_input_phone), Toast.LENGTH_SHORT);
                }
                break;

            //下一步
            case R.id.btn_login:
                phone = phoneInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessageToastWithDuration(getString(R.string.please_input_phone), Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showMessageToastWithDuration(getString(R.string.hint_text_verifi_code), Toast.LENGTH_SHORT);
                    return;
                }
                // Only emptiness is checked here, so a code of any length is sent, whatever the
                // highlight state of the button.
                presenter.verifyResetPwdCode(phone, code, countryRegion.getId());
                break;
        }
    }
}
