/*
 * Code login screen. The user can generate or fetch a referral code using the entered password, or
 * log in with a code and password. All three actions go through the CodeModel singleton with the
 * same codeCallback. The callback switches on the returned status: -3 to -1 show productName in
 * the message view, 1 and 2 put orderId into the code field, and 3 closes the screen and passes
 * payDetails to LoginModel.
 */
package com.calmevia.paysdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.ErrorCallback;
import app.pay.core.PayParams;
import app.model.CodeModel;
import app.model.LoginModel;

/**
 * 代码登录页面
 */
public class YKHWCodeActivity extends YKHWBaseActivity {
    /**
     * 代码输入
     */
    EditText codeInput;
    /**
     * 代码密码输入
     */
    EditText codePasswordInput;
    /**
     * 生成代码按钮
     */
    Button generateCodeButton;
    /**
     * 得到代码按钮
     */
    Button getCodeButton;
    /**
     * 登录按钮
     */
    Button loginButton;
    /**
     * 代码消息视图
     */
    TextView codeMessageView;
    /**
     * 代码操作结果回调
     */
    ErrorCallback codeCallback = new ErrorCallback() {
        @Override
        public void onError(PayParams payInfo) {
            switch (payInfo.getStatus()) {
                case -3:
                    codeMessageView.setText(payInfo.getProductName());
                    break;
                case -2:
                    codeMessageView.setText(payInfo.getProductName());
                    break;
                case -1:
                    codeMessageView.setText(payInfo.getProductName());
                    break;
                case 1:
                    // Statuses 1 and 2 fill the code field, so a following login click sends the
                    // returned code.
                    codeInput.setText(payInfo.getOrderId());
                    break;
                case 2:
                    codeInput.setText(payInfo.getOrderId());
                    break;
                case 3:
                    // finish only schedules the close, so handleLoginResult still runs with the
                    // returned details.
                    finish();
                    LoginModel.getInstance().handleLoginResult(true, true, false, true, payInfo.getPayDetails(), "");
                    break;
            }
        }
    };

    private void initViews() {
        codeInput = (EditText) this.findViewById(ResourceUtils.getIdResource(this, "et_mch_code"));
        codePasswordInput = (EditText) this.findViewById(ResourceUtils.getIdResource(this, "et_mch_code_pwd"));
        generateCodeButton = (Button) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_code_gen"));
        getCodeButton = (Button) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_code_get"));
        loginButton = (Button) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_code_login"));
        codeMessageView = (TextView) this.findViewById(ResourceUtils.getIdResource(this, "mch_code_msg"));
        findViewById(ResourceUtils.getIdResource(this, "iv_mch_header_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        generateCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any old message before the request. The login button does not clear it.
                codeMessageView.setText("");
                CodeModel.getInstance().generateReferralCode(YKHWCodeActivity.this, codePasswordInput.getText().toString(), codeCallback);
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeMessageView.setText("");
                CodeModel.getInstance().fetchReferralCode(YKHWCodeActivity.this, codePasswordInput.getText().toString(), codeCallback);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the code field holds, whether typed or filled in by status 1 or
                // 2.
                CodeModel.getInstance().loginByReferralCode(YKHWCodeActivity.this, codeInput.getText().toString(), codePasswordInput.getText().toString(), codeCallback);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutRes("activity_ykhw_code"));
        initViews();
    }
}
