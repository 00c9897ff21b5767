/*
 * Lets the user replace the account phone number in two steps: first request an SMS code for the
 * typed number, then submit the number with the code. Both buttons share one click listener. It
 * checks the number against the selected country region and then calls MultiRoomPresenter. The
 * presenter answers through RequestSuccess or RequestError, and RequestSuccess tells the two
 * replies apart by model type. A code reply starts a 60-second countdown on the code button. A
 * change reply stores a masked number in preferences and closes the screen. Picking a country in
 * ChooseCountryActivity changes the region used for checking and the region id sent with both
 * requests.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BindThirdModel;
import com.milelia.murdermystery.module.multiroom.model.CountryRegion;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class ConfirmPhoneActivity extends BaseActivity implements SuccessListener {

    private MultiRoomPresenter presenter;
    private Button codeButton;
    private ClearEditText phoneEdit;
    private EditText codeEdit;
    private Button confirmButton;

    /**
     * Last trimmed phone text, captured only when a button is clicked; the text watcher and the
     * masking in RequestSuccess read this field, not the live input.
     */
    private String phoneNumber;
    private TextView countryCodeView;
    /**
     * Non-null only while a resend countdown runs; cancelCountDown stops and clears it, so
     * starting a new countdown never leaves two timers writing to the button.
     */
    private CountDownTimer countDownTimer;
    /**
     * Replaced only by a non-null region returned from ChooseCountryActivity; its area code drives
     * the number check and its id goes with both requests.
     */
    private CountryRegion countryRegion = CountryRegion.defaultCountryRegion();
    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Does nothing when no timer exists, so onFinish, RequestSuccess and onDestroy can all call
     * it.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == codeButton.getId()) {
                phoneNumber = phoneEdit.getText().toString().trim();
                if (!CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                // Focus moves to the code box before the request goes out, so the user can type
                // the code while the SMS is on its way.
                codeEdit.requestFocus();
                codeEdit.setFocusableInTouchMode(true);

                // Recomputes the confirm button's selected state, because the watcher runs only on
                // edits. It is selected only for a valid number with exactly six code characters:
                // for example 123456 selects it and 12345 does not.
                if (CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode()) && codeEdit.getText().toString().trim().length() == 6) {
                    confirmButton.setSelected(true);
                } else {
                    confirmButton.setSelected(false);
                }
                // Only the request is sent here; the countdown starts in RequestSuccess once the
                // server replies with code 1000.
                presenter.sendBindNewPhoneCode(phoneNumber, countryRegion.getId());
            } else if (v.getId() == R.id.btn_login) {
                phoneNumber = phoneEdit.getText().toString().trim();
                if (!CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode())) {
                    ToastUtil.showMessageToast(getString(R.string.toast_need_correct_mobile));
                    return;
                }
                String smsCode = codeEdit.getText().toString().trim();
                // Only emptiness is checked before submitting; unlike the six-character rule for
                // the selected look, a code of any length is sent.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast(R.string.input_sms_code);
                    return;
                }

                presenter.changePhoneNum(phoneNumber, smsCode, countryRegion.getId());
            }
        }
    };

    private void initData() {
        presenter = new MultiRoomPresenter(this);
    }

    private void initViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.change_phone_number);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        codeButton = (Button) findViewById(R.id.btn_code);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);

        confirmButton = (Button) findViewById(R.id.btn_login);
        countryCodeView = findViewById(R.id.tv_country_code);
        countryCodeView.setText(countryRegion.getShowAreaCode());
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLauncher.launch(new Intent(ConfirmPhoneActivity.this, ChooseCountryActivity.class));
            }
        });
    }

    private void initListener() {
        codeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        codeEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after edits to either field, but the phone check reads the phoneNumber field,
            // which changes only on button clicks, so typing a new number alone does not update
            // it.
            if (CommonUtil.isValidPhoneWithRegion(phoneNumber, countryRegion.getAreaCode()) && codeEdit.getText().toString().trim().length() == 6) {
                confirmButton.setSelected(true);
            } else {
                confirmButton.setSelected(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone);

        // Registered in onCreate before the activity starts, as the Activity Result API requires;
        // the country code view launches it later.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled picks and results without data leave the current region unchanged.
                    if (result.getResultCode() != RESULT_OK) return;
                    if (result.getData() == null) return;
                    CountryRegion data = result.getData().getParcelableExtra(ChooseCountryActivity.EXTRA_SELECTED_COUNTRY);
                    if (data != null) {
                        countryRegion = data;
                        if (countryRegion.isChina()) {
                            // Mainland numbers are capped at 11 characters and other numbers at
                            // 20; setFilters replaces any earlier filters on the field.
                            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        countryCodeView.setText(countryRegion.getShowAreaCode());
                    }
                }
        );

        // Views must exist before initListener attaches the click and text listeners to them.
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        cancelCountDown();
        codeEdit.removeTextChangedListener(textWatcher);
        codeEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Override
    public void RequestError(Throwable ex) {
        super.RequestError(ex);
        ToastUtil.showMessageToast(ex.getMessage());
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // 1000 marks success for both kinds of reply; any other code shows the server message.
        if (baseModel.code == 1000) {
            if (baseModel instanceof SendSmsCode) {
                cancelCountDown();
                // Counts down 60 seconds in one-second ticks; with 42500 ms left the label shows
                // 42. Each tick keeps the button disabled, and onFinish re-enables it and restores
                // its label.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onFinish() {
                        codeButton.setEnabled(true);
                        codeButton.setText(R.string.send_sms_code);
                        cancelCountDown();
                    }

                    @Override
                    public void onTick(long millisUntilFin) {
                        long index = millisUntilFin / 1000;
                        codeButton.setText(StringUtils.getString(R.string.regain_get_sms_code, index));
                        codeButton.setEnabled(false);
                    }
                }.start();
            } else if (baseModel instanceof BindThirdModel) {
                // Store the new number masked, keeping the first 3 and last 4 digits
                String prefix = phoneNumber.substring(0, 3);
                String suffix = phoneNumber.substring(phoneNumber.length() - 4);
                // For 13812345678 the prefix is 138 and the suffix is 5678, so 138 **** 5678 is
                // stored and replaces the phoneNumber field.
                phoneNumber =  prefix + " **** " + suffix;
                UserInfoPreferences.getInstance().setString("phone", phoneNumber);
                ToastUtil.showToast(R.string.change_phone_number_success);
                finish();
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
    }
}
