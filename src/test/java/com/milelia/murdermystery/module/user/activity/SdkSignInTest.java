package com.milelia.murdermystery.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.calmevia.paysdk.activity.ThirdLoginActivity;
import com.calmevia.paysdk.activity.YKHWControlResActivity;
import com.calmevia.paysdk.activity.YKHWLineLoginActivity;
import com.calmevia.paysdk.activity.YKHWSwitchAccountActivity;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.SplashActivity;
import com.milelia.murdermystery.host.AppHost;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.pay.core.YkhwApiFactory;
import sdkserver.SdkServer;
import server.Store;

/**
 * The SDK's ways in from the app's login screen (J02 phone registration, J03 third-party accounts,
 * J04 switching account): each ends, as the app joins them, in the game's login with the SDK
 * account, the IM login and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the SDK's login dialog stacks its buttons for one
public class SdkSignInTest {
    private String platforms;

    @After
    public void signOutEverywhere() throws Exception {
        AppHost.freshInstall();
        LineLoginApi.setSignedInUser(null);
        Tencent.setSignedInUser(null, null);
        AuthorizationManager.setSignedInUser(null, null, null);
        AccessToken.setCurrentAccessToken(null);
        if (platforms != null) {
            AppHost.sdk().platforms = platforms;
        }
    }

    /** The login choice after a new user's privacy consent. */
    private static ChooseLoginActivity consented() throws Exception {
        AppHost.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppHost.launch(SplashActivity.class, null);
        Activity login = AppHost.follow();
        AppHost.clickText(login, login.getString(R.string.dialog_agree));
        return (ChooseLoginActivity) login;
    }

    /** The SDK dialog a game opens for account login, with the platforms the server offers. */
    private void offer(String platforms) {
        this.platforms = AppHost.sdk().platforms;
        AppHost.sdk().platforms = platforms;
    }

    private static View inDialog(Activity host, String dialogTag, String id) {
        AppHost.idle();
        DialogFragment dialog = (DialogFragment) host.getFragmentManager().findFragmentByTag(dialogTag);
        return dialog.getView().findViewById(ResourceUtils.getId(host, id));
    }

    private static View loginDialogButton(Activity host, String tag) {
        AppHost.idle();
        return ((DialogFragment) host.getFragmentManager().findFragmentByTag("LoginDialog")).getView().findViewWithTag(tag);
    }

    /** Starts the screen the app asked for next, which must be of this class. */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(intent.toString(), type.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return type.cast(AppHost.follow());
    }

    /** The main screen, signed in to the game and IM as the game's user of this SDK account. */
    private static SdkServer.Account assertInTheGameAs(String sdkAccount) throws Exception {
        next(MainActivity.class);
        SdkServer.Account account = AppHost.sdk().account(sdkAccount);
        assertNotNull(account);
        Store store = AppHost.game().store();
        JsonObject user = store.find("users", "unionId", account.userId);
        assertNotNull("no game user for SDK user " + account.userId, user);
        assertTrue(EMClient.getInstance().getCurrentUser().endsWith(user.get("userId").getAsString()));
        return account;
    }

    @Test
    public void registerByPhoneWithAnSmsCodeThenEnterTheGame() throws Exception {
        ChooseLoginActivity login = consented();
        YkhwApiFactory.getInstance().openHelpCenter(login);
        AppHost.tap(loginDialogButton(login, "register"));
        AppHost.tap(inDialog(login, "PlatformQuickRegisterDialog", "btn_reg_phone"));

        ((EditText) inDialog(login, "PlatformRegisterDialog", "edt_mc_platform_register_account")).setText("13912345678");
        AppHost.tap(inDialog(login, "PlatformRegisterDialog", "msg_mm"));
        AppHost.waitFor(() -> AppHost.sdk().codeFor("13912345678") != null);
        ((EditText) inDialog(login, "PlatformRegisterDialog", "edt_mc_platform_register_msg")).setText(AppHost.sdk().codeFor("13912345678"));
        ((EditText) inDialog(login, "PlatformRegisterDialog", "edt_mc_platform_register_password")).setText("phone123");
        AppHost.tap(inDialog(login, "PlatformRegisterDialog", "btn_mc_platform_register"));

        SdkServer.Account account = assertInTheGameAs("13912345678");
        assertEquals(7, account.registerType);
        assertEquals("13912345678", account.phone);
    }

    @Test
    public void switchAccountToLineFromTheLoginScreen() throws Exception {
        ChooseLoginActivity login = consented();
        LineLoginApi.setSignedInUser("U77line");
        AppHost.tap(login.findViewById(R.id.iv_jp_login_switch));
        YKHWSwitchAccountActivity page = next(YKHWSwitchAccountActivity.class);
        View line = page.findViewById(ResourceUtils.getId(page, "mch_switch_btn_line"));
        AppHost.waitFor(line::isShown);
        AppHost.tap(line);

        YKHWLineLoginActivity lineLogin = next(YKHWLineLoginActivity.class);
        Intent linePage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(lineLogin).receiveResult(linePage, Activity.RESULT_OK, new Intent());
        assertInTheGameAs("ln_U77line");
        assertTrue(page.isFinishing());
    }

    @Test
    public void amazonAccountFromTheSdkDialogEntersTheGame() throws Exception {
        offer("fc,tw,ln,gp,aw");
        ChooseLoginActivity login = consented();
        AuthorizationManager.setSignedInUser("amzn-token", "amzn1.account.42", "Ama");
        YkhwApiFactory.getInstance().openHelpCenter(login);
        View amazon = loginDialogButton(login, "amazon");
        AppHost.waitFor(amazon::isShown);
        AppHost.tap(amazon);

        assertInTheGameAs("aw_amzn1.account.42");
    }

    @Test
    public void facebookAccountFromTheSdkDialogEntersTheGame() throws Exception {
        ChooseLoginActivity login = consented();
        YkhwApiFactory.getInstance().openHelpCenter(login);
        View facebook = loginDialogButton(login, "facebook");
        AppHost.waitFor(facebook::isShown);
        AppHost.tap(facebook);

        // Facebook's own sign-in screen answers with the account its user signed in with
        ThirdLoginActivity signIn = next(ThirdLoginActivity.class);
        Intent facebookPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebookPage.getComponent().getClassName());
        LoginClient.Request request = facebookPage.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "FB4242", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(signIn).receiveResult(facebookPage, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

        next(YKHWControlResActivity.class);
        assertInTheGameAs("fc_FB4242");
    }

    @Test
    public void qqAccountGoesThroughTheSdksSignInPage() throws Exception {
        offer("qq");
        AppHost.sdk().appIds.put("qq_appid", "qq-app-1");
        ChooseLoginActivity login = consented();
        Tencent.setSignedInUser("QQOPEN9", "qq-token");
        YkhwApiFactory.getInstance().openHelpCenter(login);
        View qq = loginDialogButton(login, "qq");
        AppHost.waitFor(qq::isShown);
        AppHost.tap(qq);

        next(ThirdLoginActivity.class);
        next(YKHWControlResActivity.class);
        assertInTheGameAs("qq_QQOPEN9");
    }

    @Test
    public void cancelledLineSignInStaysOnTheLoginScreen() throws Exception {
        ChooseLoginActivity login = consented();
        AppHost.tap(login.findViewById(R.id.iv_jp_login_switch));
        YKHWSwitchAccountActivity page = next(YKHWSwitchAccountActivity.class);
        View line = page.findViewById(ResourceUtils.getId(page, "mch_switch_btn_line"));
        AppHost.waitFor(line::isShown);
        AppHost.tap(line);

        YKHWLineLoginActivity lineLogin = next(YKHWLineLoginActivity.class);
        Intent linePage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(lineLogin).receiveResult(linePage, Activity.RESULT_CANCELED, new Intent());
        assertTrue(lineLogin.isFinishing());
        AppHost.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(!login.isFinishing() && !page.isFinishing());
    }
}
