/*
 * Changes the signed-in user's password. The finish button validates the three entries, then sends
 * the old password, the new password and the user id through UserCenterPresenter, whose reply
 * arrives in RequestSuccess. Code 1000 shows success and closes the screen; any other code shows
 * the server message. Tapping the background layout hides the keyboard, and onDestroy releases the
 * three input fields.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements SuccessListener {
    private TextView backText;
    private UserCenterPresenter presenter;
    private ClearEditText originalPasswordInput;
    private ClearEditText newPasswordInput;
    private ClearEditText reviewPasswordInput;
    private Button finishButton;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseTranslucent = true;
        setContentView(R.layout.activity_update_password);

        presenter = new UserCenterPresenter(this);
        originalPasswordInput = findViewById(R.id.et_original_password);
        newPasswordInput = findViewById(R.id.et_new_password);
        reviewPasswordInput = findViewById(R.id.et_review_new_password);
        finishButton = findViewById(R.id.btn_finish);
        layout = findViewById(R.id.ll_layout);
        backText = findViewById(R.id.tv_back);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String originalPassword = originalPasswordInput.getText().toString().trim();
                String newPassword = newPasswordInput.getText().toString().trim();
                String reviewPassword = reviewPasswordInput.getText().toString().trim();
                // Every entry must pass isValidPassword before any other check; the message does
                // not say which field failed.
                if (!CommonUtil.isValidPassword(originalPassword) || !CommonUtil.isValidPassword(newPassword) || !CommonUtil.isValidPassword(reviewPassword)) {
                    ToastUtil.showMessageToastWithDuration(getString(R.string.tip_password_illegal),Toast.LENGTH_SHORT);
                    return;
                }
                // Runs after the format check, so an empty entry only reaches this toast if
                // isValidPassword accepts an empty string.
                if (originalPassword.isEmpty() || newPassword.isEmpty() || reviewPassword.isEmpty()) {
                    ToastUtil.showToastWithDuration(R.string.toast_password_is_null, Toast.LENGTH_SHORT);
                } else {
                    // Only the new and repeated entries are compared here; the original password
                    // is not checked locally.
                    if (newPassword.equals(reviewPassword)) {
                        // The user id comes from CommonUtil, and the reply is handled in
                        // RequestSuccess.
                        presenter.updatePassword(originalPassword, newPassword, CommonUtil.getUserId());
                    } else {
                        ToastUtil.showToastWithDuration(R.string.password_new_not_same, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(UpdatePasswordActivity.this, layout);
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // A null model is ignored, so no message is shown.
        if(model!=null){
            if(model.code==1000){
                ToastUtil.showToastWithDuration(R.string.change_pwd_success, Toast.LENGTH_SHORT);
                // Closes only on success; on failure the entries stay on screen for correction.
                UpdatePasswordActivity.this.finish();
            }else{
                ToastUtil.showMessageToastWithDuration(model.msg,Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field is released and then set to null; the null checks skip any field that was
        // never bound.
        if(newPasswordInput != null){
            newPasswordInput.release();
            newPasswordInput = null;
        }
        if(originalPasswordInput != null){
            originalPasswordInput.release();
            originalPasswordInput = null;
        }
        if(reviewPasswordInput != null){
            reviewPasswordInput.release();
            reviewPasswordInput = null;
        }
    }
}
