package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pay.core.YkhwApiFactory;
import com.milelia.murdermystery.host.AppHost;

/** Changing the password in the user centre and resetting a forgotten one by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SdkPasswordTest extends SdkTestBase {

    private void logInFromDialog(String name, String password) throws Exception {
        login.set(null);
        YkhwApiFactory.getInstance().openHelpCenter(activity);
        ((EditText) byTag(activity, "LoginDialog", "account")).setText(name);
        ((EditText) byTag(activity, "LoginDialog", "password")).setText(password);
        AppHost.tap(byTag(activity, "LoginDialog", "login"));
        await(() -> login.get() != null);
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        registerAndLogIn("player20", "abc123");
        YKHWChangePasswordActivity page = Robolectric.buildActivity(YKHWChangePasswordActivity.class).setup().get();
        ((EditText) view(page, "edt_oldPwd")).setText("abc123");
        ((EditText) view(page, "edt_newPwd")).setText("xyz789");
        ((EditText) view(page, "edt_subPwd")).setText("xyz789");
        ((EditText) view(page, "edt_cheNum")).setText(page.captchaCode);
        AppHost.tap(view(page, "btnSub"));
        awaitToast(page, "修改密码成功");
        assertTrue(page.isFinishing());

        logInFromDialog("player20", "xyz789");
        assertEquals(1, login.get().getResultCode());
    }

    @Test
    public void wrongOldPasswordIsRefusedOnTheScreen() throws Exception {
        registerAndLogIn("player21", "abc123");
        YKHWChangePasswordActivity page = Robolectric.buildActivity(YKHWChangePasswordActivity.class).setup().get();
        ((EditText) view(page, "edt_oldPwd")).setText("nope99");
        AppHost.tap(view(page, "btnSub"));
        assertEquals(page.getString(com.calmevia.paysdk.utils.ResourceUtils.getResourceId(page, "string",
                "XG_PersonalCenter_Change_Password_Hint_4")), latestToast(page));
        assertEquals("abc123", server.account("player21").password);
    }

    @Test
    public void resetForgottenPasswordWithAnSmsCode() throws Exception {
        registerAndLogIn("13800138000", "abc123");
        YkhwApiFactory.getInstance().openHelpCenter(activity);
        AppHost.tap(byTag(activity, "LoginDialog", "forget"));
        YKHWForgetPasswordActivity page = launchNext(YKHWForgetPasswordActivity.class);

        ((EditText) view(page, "stepone_et_username")).setText("13800138000");
        AppHost.tap(view(page, "stepone_btn_submit"));
        await(() -> view(page, "ll_mch_forgetpwd_second").isShown());
        AppHost.tap(view(page, "teptwo_btn_checknumber"));
        await(() -> server.codeFor("13800138000") != null);
        ((EditText) view(page, "teptwo_et_checknumber")).setText(server.codeFor("13800138000"));
        AppHost.tap(view(page, "teptwo_btn_next"));
        await(() -> view(page, "ll_mch_forgetpwd_third").isShown());
        ((EditText) view(page, "tempthree_et_newpassword")).setText("new777");
        ((EditText) view(page, "tempthree_et_subnewpassword")).setText("new777");
        AppHost.tap(view(page, "tempthree_btn_submit"));
        awaitToast(page, "修改成功");
        assertTrue(view(page, "ll_mch_forgetpwd_fourth").isShown());

        logInFromDialog("13800138000", "new777");
        assertEquals(1, login.get().getResultCode());
    }
}
