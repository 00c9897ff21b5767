/*
 * Lets the user confirm the phone number already on the account by SMS code, then opens
 * ConfirmPhoneActivity. It shows the number stored under "show_phone" in the user preferences. The
 * send button asks the presenter for a code, and the confirm button sends the trimmed input to
 * checkPhone. The presenter reports both replies back here through the SuccessListener callbacks.
 * One shared countDownTimer keeps the send button locked for 60 seconds after a code is sent, and
 * it is cancelled whenever it is replaced, when the screen moves on, and when the screen is
 * destroyed.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CheckPhoneModel;
import com.milelia.murdermystery.module.multiroom.model.SendSmsCode;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

public class ChangePhoneNumActivity extends BaseAppCompatActivity implements SuccessListener {
    private TextView phoneText;
    private Button sendCodeButton;
    private Button loginButton;
    private EditText codeEditText;
    private MultiRoomPresenter presenter;

    private CountDownTimer countDownTimer;

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Shows the error's message as a toast after the base class has handled the failure.
        ToastUtil.showMessageToast(throwable.getMessage());
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        // 1000 is the only success code; any other code shows the server's msg text, whichever
        // request it answers.
        if (data.code == 1000) {
            if (data instanceof SendSmsCode) {
                // Any running timer is cancelled first, so a second successful send restarts the
                // countdown instead of running two timers that both write to the button.
                cancelCountDown();
                // The countdown runs 60,000 ms with a tick every 1,000 ms; for example, a tick at
                // 42,500 ms left shows 42, because the division is integer.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long second = millisUntilFinished / 1000;
                        sendCodeButton.setText(StringUtils.getString(R.string.regain_get_sms_code, second));
                        // The button is disabled again on every tick, so it stays locked for the
                        // whole countdown.
                        sendCodeButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText(R.string.send_sms_code);
                        // Drops the finished timer so that a later cancelCountDown has nothing to
                        // cancel.
                        cancelCountDown();
                    }
                };
                countDownTimer.start();
            } else if (data instanceof CheckPhoneModel) {
                // Stops the countdown before leaving, so its ticks no longer touch this screen's
                // button.
                cancelCountDown();
                Intent intent = new Intent(mActivity, ConfirmPhoneActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            ToastUtil.showMessageToast(data.msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_phone);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.change_phone_number);
        titleBar.setLeftLayoutClickListener(v -> finish());

        phoneText = findViewById(R.id.tv_phone);
        sendCodeButton = findViewById(R.id.btn_code);
        loginButton = findViewById(R.id.btn_login);
        codeEditText = findViewById(R.id.et_code);

        String showPhone = UserInfoPreferences.getInstance().getString("show_phone", "");
        phoneText.setText(showPhone);

        // presenter is assigned further down in onCreate; clicks can only arrive after onCreate
        // returns, so it is set by then.
        sendCodeButton.setOnClickListener(v -> presenter.sendUnBindPhoneCode());

        loginButton.setOnClickListener(v -> {
            String code = codeEditText.getText().toString().trim();
            // An empty or all-blank code is rejected before any request is made.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(R.string.input_sms_code);
                return;
            }
            presenter.checkPhone(code, "cCheck");
        });

        // The presenter reports results to this activity, which is why RequestSuccess and
        // RequestError receive the send and check replies.
        presenter = new MultiRoomPresenter(this);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    // The selected state only changes the button's look; the click handler still
                    // checks for an empty code on its own.
                    loginButton.setSelected(false);
                } else {
                    loginButton.setSelected(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before destruction so no tick tries to update views that are gone.
        cancelCountDown();
        super.onDestroy();
    }
}
