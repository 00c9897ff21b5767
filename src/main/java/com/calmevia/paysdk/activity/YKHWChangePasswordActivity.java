/*
 * Changes the logged-in account's password after checking the old password, the new password and
 * its confirmation, and a drawn captcha. onCreate stores the activity reference and builds the
 * screen through initViews, which also reads the current user id and password from SessionManager.
 * A submit click copies the four inputs into String fields and then calls validateInputs, which
 * reads only those fields. When every check passes, submitPasswordChange posts a
 * ChangePasswordProcess request. Its reply comes back through resultHandler: what 32 saves the new
 * password to the session and the stored accounts, and what 33 shows an error toast.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ykhw.sgsmjz.R;
import com.calmevia.paysdk.utils.EditClearHelper;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.UserAccountStore;
import com.calmevia.paysdk.view.util.CaptchaImage;

import app.pay.core.ToastHelper;
import app.model.SessionManager;
import app.account.ChangePasswordProcess;
import app.pay.model.UserInfo;

import java.util.LinkedList;

/**
 * 修改密码页面
 */
public class YKHWChangePasswordActivity extends YKHWBaseActivity {
    /**
     * 旧密码
     */
    EditText oldPasswordInput;
    /**
     * 新密码
     */
    EditText newPasswordInput;
    /**
     * 重复新密码
     */
    EditText confirmPasswordInput;
    /**
     * 验证码
     */
    EditText captchaInput;
    /**
     * 提交按钮
     */
    Button submitButton;
    /**
     * 旧密码
     */
    String oldPasswordText;
    /**
     * 新密码
     */
    String newPasswordText;
    /**
     * 重复新密码
     */
    String confirmPasswordText;
    /**
     * 验证码
     */
    String captchaText;
    /**
     * Assigned in onCreate before initViews runs, because initViews uses it for its first view
     * lookup; it is also the Context for toasts, captcha drawing and UserAccountStore.
     */
    Activity activity;
    /**
     * 当前登录账号
     */
    String userId;
    /**
     * 当前账号密码
     */
    String accountPassword;
    /**
     * Tag used for the success log line in resultHandler.
     */
    private String logTag = YKHWChangePasswordActivity.class.getSimpleName();
    /**
     * 返回按钮点击
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Draws the captcha image and returns the code it drew; it is created in initViews, so the
     * refresh listener must not fire before that.
     */
    CaptchaImage captchaGenerator;
    /**
     * Text of the captcha currently on screen. Every refresh replaces it, so a code the user read
     * before a redraw no longer matches.
     */
    String captchaCode;
    /**
     * 刷新验证码
     */
    View.OnClickListener refreshCaptchaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the image draws a new captcha and replaces the expected code.
            captchaCode = captchaGenerator.refresh(activity, 250, 130);
        }
    };
    /**
     * 提交按钮点击
     */
    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //获取旧密码，新密码，重复输入新密码、验证码文本内容
            oldPasswordText = oldPasswordInput.getText().toString();
            // The texts go into fields because validateInputs and resultHandler read the fields,
            // not the views.
            newPasswordText = newPasswordInput.getText().toString();
            confirmPasswordText = confirmPasswordInput.getText().toString();
            captchaText = captchaInput.getText().toString();
            //验证输入的文本内容信息
            validateInputs();
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32:
                    Logger.debug(logTag, "update pwd onSuccess");
                    // Writes the new password into the session, so the next time this screen
                    // opens, initViews reads it as the password to check against.
                    SessionManager.getInstance().userInfo.setPassword(newPasswordText);
                    LinkedList<UserInfo> userInfoList = UserAccountStore.getAccounts(activity);
                    //如果旧账号列表不为空
                    if (userInfoList != null && userInfoList.size() != 0) {
                        for (int i = 0; i < userInfoList.size(); i++) {
                            // Every stored entry whose user id equals the session's is updated, so
                            // duplicate entries for one account each receive the new value.
                            if (userInfoList.get(i).getUserId().equals(SessionManager.getInstance().userInfo.getUserId())) {
                                UserInfo user = userInfoList.get(i);
                                // The stored entry keeps the new password in its token field, and
                                // saveAccount persists it.
                                user.setToken(newPasswordText);
                                //更新保存本地的账号密码
                                UserAccountStore.saveAccount(activity, user);
                            }
                        }
                    }
                    //Toast提示修改密码成功
                    ToastHelper.showMessageOnUi(activity, getString(R.string.GP_Public_ChangePasswordSuccess));
                    //关闭当前页面
                    finish();
                    break;
                case 33:
                    // The failure text travels in msg.obj. A null or empty string falls back to
                    // the generic failure resource.
                    String message = (String) msg.obj;
                    //如果传过来的字符串为空，显示修改密码失败的提示
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.GP_Public_ChangePasswordFail);
                    }
                    //Toast提示信息
                    ToastHelper.showMessageOnUi(activity, message);
                    break;
            }
        }
    };

    /**
     * 提交密码修改
     */
    private void submitPasswordChange() {
        // Called only from validateInputs after every check passes, so confirmPasswordText equals
        // newPasswordText here, and either could be sent as the new password.
        ChangePasswordProcess user = new ChangePasswordProcess();
        user.setOldPassword(oldPasswordText);
        user.setPassword(confirmPasswordText);
        user.setCode("pwd");
        // Passing resultHandler makes the request's result arrive as a message with what 32 or 33.
        user.post(resultHandler);
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        //设置标题文本
        TextView titleTextView = (TextView) this.findViewById(ResourceUtils.getIdResource(activity, "tv_mch_header_title"));
        titleTextView.setText(String.format(this.getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password"))));
        titleTextView.setGravity(Gravity.CENTER);
        //设置返回按钮可见，并赋值返回按钮点击事件
        ImageView backImageView = (ImageView) this.findViewById(ResourceUtils.getIdResource(this, "iv_mch_header_back"));
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(backClickListener);
        //设置关闭按钮不可见，并赋值关闭按钮点击事件
        ImageView closeImageView = (ImageView) this.findViewById(ResourceUtils.getIdResource(this, "iv_mch_header_close"));
        // The close button is hidden but still given the back listener, so if it were ever shown
        // it would also just finish.
        closeImageView.setVisibility(View.GONE);
        closeImageView.setOnClickListener(backClickListener);
        // Read once at creation. The old-password check compares against this snapshot, not a
        // fresh session value.
        userId = SessionManager.getInstance().userInfo.getUserId();
        accountPassword = SessionManager.getInstance().userInfo.getPassword();
        oldPasswordInput = (EditText) findViewById(getIdRes("edt_oldPwd"));
        newPasswordInput = (EditText) findViewById(getIdRes("edt_newPwd"));
        confirmPasswordInput = (EditText) findViewById(getIdRes("edt_subPwd"));
        captchaInput = (EditText) findViewById(getIdRes("edt_cheNum"));
        submitButton = (Button) findViewById(getIdRes("btnSub"));
        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(getIdRes("rl_mch_oldPwd_eye"));
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(getIdRes("rl_mch_oldPwd_clear"));
        final ImageView imageView1 = (ImageView) findViewById(getIdRes("iv_mch_oldPwd_eye"));

        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(getIdRes("rl_mch_newPwd_eye"));
        RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(getIdRes("rl_mch_newPwd_clear"));
        final ImageView imageView2 = (ImageView) findViewById(getIdRes("iv_mch_newPwd_eye"));

        RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(getIdRes("rl_mch_rePwd_eye"));
        RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(getIdRes("rl_mch_rePwd_clear"));
        final ImageView imageView3 = (ImageView) findViewById(getIdRes("iv_mch_rePwd_eye"));

        // Each password field is bound with its clear container, then its eye container and eye
        // icon; the other two calls use the same argument order.
        new EditClearHelper().bind(activity, oldPasswordInput, relativeLayout2, relativeLayout1, imageView1);
        new EditClearHelper().bind(activity, newPasswordInput, relativeLayout4, relativeLayout3, imageView2);
        new EditClearHelper().bind(activity, confirmPasswordInput, relativeLayout6, relativeLayout5, imageView3);
        submitButton.setOnClickListener(submitClickListener);
        captchaGenerator = new CaptchaImage();
        // The first captcha is drawn here, so captchaCode holds a value before the user can press
        // submit.
        captchaCode = captchaGenerator.refresh(this, 230, 130);
        // Only the view with id imageview redraws the captcha on tap.
        findViewById(getIdRes("imageview")).setOnClickListener(refreshCaptchaListener);
    }

    /**
     * 验证输入的文本内容信息
     */
    void validateInputs() {
        //如果userId（注册用户名）为空，显示登录提示
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_Public_Login")));
            return;
        }
        //如果旧密码为空，Toast提示需要输入旧密码
        if (TextUtils.isEmpty(oldPasswordText)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_1")));
            return;
        }
        //如果旧密码与账号密码不相等，Toast提示旧密码错误
        if (!oldPasswordText.equals(accountPassword)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_4")));
            // A wrong old password also redraws the captcha, so each new attempt needs a freshly
            // read code.
            captchaCode = captchaGenerator.refresh(activity, 230, 130);
            return;
        }
        //如果新密码为空，Toast提示需要输入新密码
        if (TextUtils.isEmpty(newPasswordText)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_5")));
            return;
        }
        //如果新密码不满足正则表达式的6-15位数字和字母组合
        if (!newPasswordText.matches("^[a-zA-Z0-9_]{6,15}$")) {
            //Toast提示密码是6-15个字母和数字有效组合
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_Login_Hint_8")));
            return;
        }
        //如果确认密码为空，Toast提示需要输入确认密码
        if (TextUtils.isEmpty(confirmPasswordText)) {
            //Toast提示密码为空
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_Login_Hint_9")));
            return;
        }
        //如果新密码与确认密码内容不一致，Toast提示确认密码错误
        if (!newPasswordText.equals(confirmPasswordText)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_6")));
            return;
        }
        //如果旧密码与新密码内容一致，Toast提示新密码不能跟旧密码一样
        if (oldPasswordText.equals(newPasswordText)) {
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_7")));
            return;
        }
        // The captcha is compared with equals, so case must match exactly.
        if (TextUtils.isEmpty(captchaText)) {
            //如果验证码内容为空，Toast输入验证码
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_8")));
            return;
        } else if (!captchaText.equals(captchaCode)) {
            //如果验证码不正确，Toast验证码错误
            ToastHelper.showMessageOnUi(activity, getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Change_Password_Hint_9")));
            // A wrong captcha redraws the image, so the same code cannot be guessed twice.
            captchaCode = captchaGenerator.refresh(this, 230, 130);
            return;
        }
        //提交密码修改
        submitPasswordChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads this field.
        activity = this;
        setContentView(getLayoutRes("activity_ykhw_personal_info_chgpwd"));
        initViews();
    }
}
