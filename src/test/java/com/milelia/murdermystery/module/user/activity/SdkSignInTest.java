/*
 * Drives the app's sign-in paths under Robolectric and checks that each one ends on MainActivity
 * with an SDK account the game knows. The helpers share one flow. consented() brings a fresh
 * install past the privacy dialog to the login choice. next() checks the class of the activity the
 * app asked to start, then starts it through AppHost.follow(). sdkAccountInTheGame() maps the
 * signed-in game user to its SDK account through the game store's unionId. The teardown resets the
 * install, the LineLoginApi signed-in user and the sdk's smallAccounts flag, so each test starts
 * from only the state it sets itself.
 */
package com.milelia.murdermystery.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calmevia.paysdk.activity.YKHWChooseAccountActivity;
import com.calmevia.paysdk.activity.YKHWLineLoginActivity;
import com.calmevia.paysdk.activity.YKHWSwitchAccountActivity;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.hyphenate.chat.EMClient;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.SplashActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

/**
 * The SDK's ways in from the app's login screen (J02 the device's account, J03 a third-party
 * account, J04 a sub-account): each ends, as the app joins them, in the game's login with the SDK
 * account, the IM login and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSignInTest {

    @After
    public void signOutEverywhere() throws Exception {
        AppHost.freshInstall();
        // Undoes what the tests set: the Line test sets a signed-in user, and the sub-account test
        // turns smallAccounts on.
        LineLoginApi.setSignedInUser(null);
        AppHost.sdk().smallAccounts = false;
    }

    /** The login choice after a new user's privacy consent. */
    private static ChooseLoginActivity consented() throws Exception {
        AppHost.freshInstall();
        // READ_PHONE_STATE is granted in the shadow application before the splash starts, so any
        // permission check made during launch sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppHost.launch(SplashActivity.class, null);
        // follow() starts whatever the splash asked for. The cast on return relies on that being
        // the login choice with the consent dialog on it, and throws ClassCastException otherwise.
        Activity login = AppHost.follow();
        AppHost.clickText(login, login.getString(R.string.dialog_agree));
        return (ChooseLoginActivity) login;
    }

    /** Starts the screen the app asked for next, which must be of this class. */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        // Polls until the app has asked to start something. peek leaves the intent in the queue
        // for AppHost.follow() below.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // The intent's text becomes the failure message. An intent with no component compares as
        // null, so it fails the check instead of throwing.
        assertEquals(intent.toString(), type.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return type.cast(AppHost.follow());
    }

    /** The SDK account the game's signed-in user came with; IM is signed in as that user. */
    private static SdkServer.Account sdkAccountInTheGame() {
        String userId = CommonUtil.getUserId();
        // The IM user must end with the game's userId. That user's row in the store's users table
        // is found by userId, and its unionId names the SDK account.
        assertTrue(EMClient.getInstance().getCurrentUser().endsWith(userId));
        return AppHost.sdk().accountOf(AppHost.game().store().find("users", "userId", userId).get("unionId").getAsString());
    }

    @Test
    public void aNewUserEntersTheGameWithTheAccountTheSdkMakesForHisDevice() throws Exception {
        // With smallAccounts off, as the teardown leaves it, signIn() goes straight to
        // MainActivity.
        assertEquals(MainActivity.class, AppHost.signIn().getClass());
        assertEquals(0, sdkAccountInTheGame().registerType); // a quick (device) account
    }

    @Test
    public void aSubAccountChosenAtSignInEntersTheGame() throws Exception {
        // With smallAccounts on, signIn() stops at the account chooser instead of entering the
        // game.
        AppHost.sdk().smallAccounts = true;
        Activity chooser = AppHost.signIn();
        assertEquals(YKHWChooseAccountActivity.class, chooser.getClass());
        AppHost.tap(chooser.findViewById(ResourceUtils.getId(chooser, "tv_mch_add")));
        // tv_mch_add opens the AddSmallAccountDialog fragment. idle() lets it be added, so
        // findFragmentByTag can find it.
        AppHost.idle();
        View dialog = ((android.app.DialogFragment) chooser.getFragmentManager().findFragmentByTag("AddSmallAccountDialog")).getView();
        ((android.widget.EditText) dialog.findViewWithTag("account")).setText("alt_one");
        AppHost.tap(dialog.findViewWithTag("ok"));
        android.widget.ListView list = chooser.findViewById(ResourceUtils.getId(chooser, "list_account"));
        // The new sub-account shows up as the list's only row. Tapping btn_play on that row signs
        // in with it.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1));
        AppHost.tap(list.getChildAt(0).findViewById(ResourceUtils.getId(chooser, "btn_play")));

        next(MainActivity.class);
        // The SDK account name ends in _alt_one, the text typed into the dialog; whatever comes
        // before it is not pinned down.
        assertTrue(sdkAccountInTheGame().account.endsWith("_alt_one"));
    }

    @Test
    public void lineAccountFromTheLoginScreensSwitchPageEntersTheGame() throws Exception {
        ChooseLoginActivity login = consented();
        // Sets the user LineLoginApi reports as signed in, before the Line button is reached.
        LineLoginApi.setSignedInUser("U77line");
        AppHost.tap(login.findViewById(R.id.iv_jp_login_switch));
        YKHWSwitchAccountActivity page = next(YKHWSwitchAccountActivity.class);
        View line = page.findViewById(ResourceUtils.getId(page, "mch_switch_btn_line"));
        // Waits until the Line button is shown before tapping it.
        AppHost.waitFor(line::isShown);
        AppHost.tap(line);

        YKHWLineLoginActivity lineLogin = next(YKHWLineLoginActivity.class);
        // getNextStartedActivity takes the Line page's intent off the queue. receiveResult then
        // hands RESULT_OK back to YKHWLineLoginActivity as if that page had finished; an empty
        // result intent is enough here.
        Intent linePage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(lineLogin).receiveResult(linePage, Activity.RESULT_OK, new Intent());
        next(MainActivity.class);
        // The Line user U77line becomes the SDK account ln_U77line. The switch page must be
        // finishing once the game is entered.
        assertEquals(AppHost.sdk().account("ln_U77line"), sdkAccountInTheGame());
        assertTrue(page.isFinishing());
    }
}
