/*
 * Lets the user set a new password for the account named by a token passed in the starting intent.
 * The finish button checks both typed passwords and, only if they pass, asks the presenter to
 * reset. The presenter reports back through RequestSuccess, which closes the screen on success.
 * Tapping the background hides the keyboard, and the back icon just closes the screen.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

public class SetPasswordActivity extends BaseActivity implements SuccessListener {
    /**
     * Created in onCreate with this activity as its listener, so the resetPwd result arrives in
     * RequestSuccess.
     */
    private MultiRoomPresenter mPresenter;
    private LinearLayout rootLayout;
    private ClearEditText passwordEditText;
    private ClearEditText reviewPasswordEditText;
    private Button finishButton;
    /**
     * Read once from the "token" extra and handed to resetPwd unchanged; it is null if the caller
     * left the extra out.
     */
    private String token;
    private ImageView backImage;

    @Override
    public void RequestSuccess(BaseModel model) {
        if (model != null) {
            if (model.code == 1000) {
                 ToastUtil.showToast(R.string.reset_success);
                finish();
            } else {
                ToastUtil.showMessageToast(model.msg);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseTranslucent = true;
        setContentView(R.layout.activity_set_password);
        mPresenter = new MultiRoomPresenter(this);
        token = getIntent().getStringExtra("token");
        rootLayout = findViewById(R.id.ll_layout);
        passwordEditText = findViewById(R.id.et_password);
        reviewPasswordEditText = findViewById(R.id.et_review_password);
        finishButton = findViewById(R.id.btn_finish);
        backImage = findViewById(R.id.iv_back);
        backImage.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that isFastClick flags are dropped, so a double tap cannot send two reset
                // requests.
                if (!CommonUtil.isFastClick()) {
                    // Both inputs are trimmed, so "abc123 " and "abc123" compare equal, and a
                    // field holding only spaces counts as empty.
                    String password = passwordEditText.getText().toString().trim();
                    String reviewPassword = reviewPasswordEditText.getText().toString().trim();
                    // The checks run in a fixed order: empty, then format, then match. Each
                    // failure shows its own toast and stops. For example, a valid password with an
                    // empty confirm field reports emptiness, not a mismatch.
                    if (password.isEmpty() || reviewPassword.isEmpty()) {
                        ToastUtil.showMessageToastWithDuration(getString(R.string.tip_password_is_empty), Toast.LENGTH_SHORT);
                        return;
                    }

                    if (!CommonUtil.isValidPassword(password) || !CommonUtil.isValidPassword(reviewPassword)) {
                        ToastUtil.showMessageToastWithDuration(getString(R.string.tip_password_illegal), Toast.LENGTH_SHORT);
                        return;
                    }

                    if (password.equals(reviewPassword)) {
                        mPresenter.resetPwd(token,password);
                    } else {
                        ToastUtil.showMessageToastWithDuration(getString(R.string.tip_password_not_same), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtils.hideSoftInput(mActivity, rootLayout);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        finishButton.setSelected(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Each ClearEditText is released and its reference dropped after super.onDestroy; a field
       // that is already null is skipped.
       if (passwordEditText!=null){
           passwordEditText.release();
           passwordEditText = null;
       }
       if (reviewPasswordEditText!=null){
           reviewPasswordEditText.release();
           reviewPasswordEditText = null;
       }


    }
}
