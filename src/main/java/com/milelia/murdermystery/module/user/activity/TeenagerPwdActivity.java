/*
 * Handles the password for teen mode, stored in AppConfigPreferences under "teenager_status" and
 * "teenager_pwd". One screen serves three flows, chosen by the type extra. Setting a password
 * opens a second copy of this screen to confirm it, and a matching confirmation turns the mode on
 * and returns to TeenagerTipsActivity. Closing the mode checks the input against the stored
 * password. PasswordEditText reports every change, and work happens only when it marks the input
 * as finished.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.TitleBar;

/**
 * 青少年模式输入密码界面
 */
public class TeenagerPwdActivity extends BaseActivity{

    /**
     * 进入当前界面类别
     */
    static final String EXTRA_TYPE = "type";

    /**
     * 设置密码，第一次
     */
    public static final int TYPE_SET_PASSWORD = 0;

    /**
     * 校对密码，重新输入
     */
    public static final int TYPE_VERIFY_PASSWORD = 1;

    /**
     * 关闭青少年模式，需要校验密码
     */
    public static final int TYPE_VERIFY_CLOSE = 2;

    /**
     * 设置的密码
     */
    public static final String EXTRA_PWD = "pwd";

    private TextView titleText,subTitleText,tipsText;
    private PasswordEditText passwordEdit;

    /**
     * Puts the type and password into extras. Only the verify step reads pwd, so callers using the
     * other types may pass null.
     */
    public static void start(Context context, int type, String pwd) {
        Intent intent = new Intent(context, TeenagerPwdActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        intent.putExtra(EXTRA_PWD,pwd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teeanger_pwd);
        TitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.tv_title);
        subTitleText = findViewById(R.id.tv_sub_title);
        tipsText = findViewById(R.id.tv_tips);
        passwordEdit = findViewById(R.id.et_psw);

        // One second after creation, the field is focused and the soft keyboard opened; onPause
        // and onDestroy hide it again.
        passwordEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        passwordEdit.setFocusable(true);
                        passwordEdit.requestFocus();
                        passwordEdit.setFocusableInTouchMode(true);
                        passwordEdit.performClick();
                        SoftInputUtils.showSoftInput2(mActivity, passwordEdit);
                    }
                });
            }
        },1000);

        // A missing type falls back to TYPE_SET_PASSWORD. The final else covers every other value,
        // not only TYPE_VERIFY_CLOSE, and it is the only case that shows tipsText.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SET_PASSWORD);
        if(type == TYPE_SET_PASSWORD) {
            titlebar.setTitle(R.string.set_teen_mode_password);
            titleText.setText(R.string.input_teen_mode_password);
            subTitleText.setText(R.string.teen_model_set_pwd_tip);
            tipsText.setVisibility(View.GONE);
        } else if(type == TYPE_VERIFY_PASSWORD) {
            titlebar.setTitle(R.string.verify_teen_mode_password);
            titleText.setText(R.string.input_teen_mode_password);
            subTitleText.setText(R.string.teen_model_set_pwd_tip);
            tipsText.setVisibility(View.GONE);
        } else {
            titlebar.setTitle(R.string.verify_teen_mode_password);
            titleText.setText(R.string.input_teen_mode_password);
            subTitleText.setText(R.string.verify_close_teen_mood);
            tipsText.setVisibility(View.VISIBLE);
        }

        // Null when the intent carries no password; in that case no input can match in the verify
        // step, since text.equals(null) is false.
        String pwd = getIntent().getStringExtra(EXTRA_PWD);
        passwordEdit.setOnTextChangeListener(new PasswordEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text, boolean finish) {
                if (finish) {
                    if(type == TYPE_SET_PASSWORD) {
                        // Starts a second instance in verify mode, carrying the entered text. This
                        // instance stays open beneath it.
                        start(mActivity, TYPE_VERIFY_PASSWORD, passwordEdit.getText().toString());
                    } else if(type == TYPE_VERIFY_PASSWORD) {
                        if(text.equals(pwd)) {
                            //设置青少年密码成功
                            AppConfigPreferences.getInstance().putBoolean("teenager_status", true);
                            AppConfigPreferences.getInstance().putString("teenager_pwd", pwd);
                            // CLEAR_TOP closes both password screens and the status screen
                            // below them, which starts again showing the mode on.
                            Intent tipsIntent = new Intent(mActivity, TeenagerTipsActivity.class);
                            tipsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mActivity.startActivity(tipsIntent);
                        } else {
                            // A mismatch empties the field so the user can retype the confirmation
                            // without going back.
                            passwordEdit.clearText();
                            ToastUtils.showToast(R.string.two_password_not_same);
                        }
                    } else {
                        // The stored password defaults to null when none is saved, so with nothing
                        // stored every input is rejected.
                        if(text.equals(AppConfigPreferences.getInstance().getString("teenager_pwd", null))) {
                            //关闭青少年模式
                            KeyboardUtils.hideKeyboard(passwordEdit, mActivity);
                            AppConfigPreferences.getInstance().putBoolean("teenager_status", false);
                            // The stored password is overwritten with an empty string rather than
                            // removed.
                            AppConfigPreferences.getInstance().putString("teenager_pwd", "");
                            mActivity.finish();
                        } else {
                            ToastUtils.showToast(R.string.password_error);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(passwordEdit, mActivity);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause also closes the keyboard when another screen covers this one, such as
        // the verify instance started above.
        KeyboardUtils.hideKeyboard(passwordEdit, mActivity);
    }
}
