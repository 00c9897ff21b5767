/*
 * Lets a user arriving from a third-party login attach a phone number: they pick a country region,
 * enter a number, request an SMS code, then submit that code with the third-party identifiers
 * taken from the launching Intent. onCreate registers the region picker, binds views and
 * listeners, and then runs initData. initData logs out any current IM session, clears cached user
 * data, and sets up push and the presenter. Presenter replies arrive in RequestSuccess, which
 * starts a 60-second resend countdown for an SMS reply and hands a login reply to LoginManager.
 * countryRegion is shared by validation, the area code display and both requests.
 */
package com.milelia.murdermystery.module.user.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.LoginManager;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

//三方登录绑定手机界面
public class ThirdBindPhoneActivity extends BaseActivity implements SuccessListener {
    private Button sendCodeButton;
    private ClearEditText phoneInput;
    private TextView countryCodeText;
    private EditText codeInput;
    private Button bindButton;
    /**
     * Last trimmed number, read on a button click. The text watcher checks this value, not the
     * live field text, so it is null before the first click and can lag behind later edits.
     */
    private String phoneNumber;

    private MultiRoomPresenter presenter;
    /**
     * Running resend countdown, or null when there is none; cancelSmsTimer stops it and clears it.
     */
    private CountDownTimer smsCountDownTimer;

    /**
     * Third-party identifiers copied from the Intent extras in initData and sent unchanged with
     * the bind request.
     */
    private String loginType, openId, unionId, thirdInfo;

    /**
     * These extra keys must match the ones read back in initData; a key that is never set reads
     * back as null there.
     */
    public static void start(Context context, String loginType, String unionId, String openId, String thirdInfo) {
        Intent intent = new Intent(context, ThirdBindPhoneActivity.class);
        intent.putExtra("type", loginType);
        intent.putExtra("unionId", unionId);
        intent.putExtra("openId", openId);
        intent.putExtra("thirdInfo", thirdInfo);
        context.startActivity(intent);
    }

    //登出IM
    private void logoutIm() {
        EMClient.getInstance().logout(true);
    }

    //结束短信验证码倒计时
    private void cancelSmsTimer() {
        // The null check lets this run more than once: it runs before each new timer, from
        // onFinish and from onDestroy.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
    }

    /************************************************************
     *
     * 业务逻辑处理
     *
     ************************************************************/
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Compares by view id because one listener serves the send-code, bind and back views.
            if (view.getId() == sendCodeButton.getId()) {
                // 获取手机号
                phoneNumber = phoneInput.getText().toString().trim();
                // 验证手机号是否正确
                if (!CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                // Focus moves to the code field only after the number has passed validation.
                codeInput.requestFocus();
                codeInput.setFocusableInTouchMode(true);

                // Sets the same selected state as the text watcher: selected only with a valid
                // number and exactly 6 trimmed code characters, so a 5-character code leaves it
                // unselected.
                if (CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                    if (codeInput.getText().toString().trim().length() == 6) {
                        bindButton.setSelected(true);
                    } else {
                        bindButton.setSelected(false);
                    }
                } else {
                    bindButton.setSelected(false);
                }

                // Sends the region id, not the area code; a SendSmsCode reply starts the countdown
                // in RequestSuccess.
                presenter.sendBindSmsCode(phoneNumber, countryRegion.getId());

            } else if (view.getId() == R.id.btn_login) {
                // 获取手机号
                phoneNumber = phoneInput.getText().toString().trim();
                // 验证手机号是否正确
                if (!CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                // 是否输入验证码
                String smsCode = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast(R.string.input_sms_code);
                    return;
                }
                // A successful reply arrives as a LoginModel and is passed on to LoginManager.
                presenter.bindThirdPhone(phoneNumber, smsCode, loginType, unionId, openId, thirdInfo, countryRegion.getId());
            } else if (view.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    //输入文本监听
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires after edits in either field. The button is selected only when phoneNumber is
            // valid for the current region and the trimmed code has exactly 6 characters.
            if (CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                if (codeInput.getText().toString().trim().length() == 6) {
                    bindButton.setSelected(true);
                } else {
                    bindButton.setSelected(false);
                }
            } else {
                bindButton.setSelected(false);
            }
        }
    };

    private void initData() {
        // An existing session is ended first: IM logout, then the cached user data is cleared.
        if (CommonUtil.isLoggedIn()) {
            logoutIm();
            CommonUtil.clearUserCache();
        }

        PushManager.getInstance().initialize(mActivity);
        presenter = new MultiRoomPresenter(this);

        loginType = getIntent().getStringExtra("type");
        unionId = getIntent().getStringExtra("unionId");
        openId = getIntent().getStringExtra("openId");
        thirdInfo = getIntent().getStringExtra("thirdInfo");
    }

    private void initListener() {
        sendCodeButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        // Both fields share one watcher, so an edit in either one re-evaluates the button state.
        codeInput.addTextChangedListener(phoneTextWatcher);
        phoneInput.addTextChangedListener(phoneTextWatcher);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(clickListener);

        sendCodeButton = findViewById(R.id.btn_code);
        phoneInput = findViewById(R.id.et_phone);
        countryCodeText = findViewById(R.id.tv_country_code);
        // Shows the default region until the picker returns another one.
        countryCodeText.setText(countryRegion.getShowAreaCode());
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is handled by the callback registered in onCreate.
                regionPickerLauncher.launch(new Intent(ThirdBindPhoneActivity.this, ChooseCountryActivity.class));
            }
        });
        codeInput = findViewById(R.id.et_code);
        bindButton = findViewById(R.id.btn_login);
    }

    /************************************************************
     *
     * 重写父类方法
     *
     ************************************************************/
    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Shows the raw exception message after the base class has handled the error.
        ToastUtil.showMessageToast(throwable.getMessage());
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Only code 1000 takes the success branches; any other code shows the server's msg.
        if (model.code == 1000) {
            if (model instanceof SendSmsCode) {
                // Cancels any earlier countdown so that two timers never update the button at the
                // same time.
                cancelSmsTimer();
                // Runs 60 seconds in all and ticks each second. For example, at 42,500 ms left,
                // 42500 / 1000 = 42, so the button shows 42 and stays disabled.
                smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long l = millisUntilFinished / 1000;
                        sendCodeButton.setText(StringUtils.getString(R.string.regain_get_sms_code, l));
                        sendCodeButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText(R.string.send_sms_code);
                        // Clears the field so the next successful send builds a fresh timer.
                        cancelSmsTimer();
                    }
                }.start();
            } else if (model instanceof LoginModel) {
                // Passes this activity as the listener for the IM login result.
                LoginManager.getInstance().loginIm((LoginModel) model, this);
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }


    /**
     * Initialized when the object is constructed, before onCreate, because initViews reads it for
     * the area code text.
     */
    private CountryRegion countryRegion = CountryRegion.defaultCountryRegion();
    private ActivityResultLauncher<Intent> regionPickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind_phone);
        // Registration must happen during creation, before the activity is started. A picked
        // region replaces countryRegion, resizes the number limit and updates the code label.
        regionPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                Intent data = result.getData();
                CountryRegion region = data.getParcelableExtra(ChooseCountryActivity.EXTRA_SELECTED_COUNTRY);
                if (region != null) {
                    countryRegion = region;
                    // Limits the number to 11 characters for China and 20 otherwise; the new
                    // filter array replaces any earlier one.
                    if (region.isChina()) {
                        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    countryCodeText.setText(countryRegion.getShowAreaCode());
                }
            }
        });
//        DB埋点
        DoBestUtils.enterPage("WXQQphonenum_bind", "三方登录绑定其他手机页面");
        // Views are bound before initListener attaches to them, and initData runs last.
        initViews();
        initListener();

        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer touches the button after the activity is
        // destroyed.
        cancelSmsTimer();
        codeInput.removeTextChangedListener(phoneTextWatcher);
        codeInput.removeTextChangedListener(phoneTextWatcher);
        super.onDestroy();
    }


}
