/*
 * Drives the SDK's account screens under Robolectric through AppHost. Each test signs in, opens a
 * page or dialog through YkhwApiFactory, finds views by resource name or tag, types, taps, and
 * polls with waitFor until the screen or the test SDK server shows the result. The takeover test
 * generates a code and logs in with it. The login-dialog test registers a number and then resets
 * its password over the forgotten-password steps. The last test checks that a delete key press
 * leaves the login dialog open.
 */
package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.milelia.murdermystery.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.SessionManager;
import app.pay.core.YkhwApiFactory;

/** J05, J02: the SDK's account pages a game opens over its main screen: the takeover code, and the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountCallsTest {

    /**
     * Waits until the application has recorded an activity start, then lets AppHost.follow return
     * the started screen. The test fails if nothing starts in time.
     */
    private static Activity next() throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return AppHost.follow();
    }

    private static <V extends View> V view(Activity screen, String id) {
        return view(screen.getWindow().getDecorView(), id);
    }

    /**
     * The id is resolved by name at run time with ResourceUtils.getId against the view's own
     * context, and the lookup searches only under the given root.
     */
    private static <V extends View> V view(View root, String id) {
        return root.findViewById(ResourceUtils.getId(root.getContext(), id));
    }

    /**
     * The cast throws ClassCastException if the found view is not an EditText.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** The dialog (by its fragment tag) shown over the screen. */
    private static View dialog(Activity screen, String tag) {
        // AppHost.idle runs first so that a dialog shown just before can be found. An unknown tag
        // makes the lookup return null, and the getView call then throws.
        AppHost.idle();
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void aTakeoverCodeMadeOnThisDeviceSignsTheAccountIn() throws Exception {
        Activity main = AppHost.signIn();
        // The signed-in user is noted first, so the test can later require the takeover code to
        // log back into the same account.
        String user = SessionManager.getInstance().getUserId();
        YkhwApiFactory.getInstance().openCodeActivity(main);
        Activity page = next();
        // A password is typed before generating. The generated code is expected to appear in
        // et_mch_code with exactly 8 characters.
        type(view(page, "et_mch_code_pwd"), "code77");
        AppHost.tap(view(page, "btn_mch_code_gen"));
        EditText code = view(page, "et_mch_code");
        assertTrue(AppHost.waitFor(() -> code.length() == 8));

        AppHost.tap(view(page, "btn_mch_code_login"));
        // Success means the page finishes and the session still belongs to the user noted before.
        assertTrue(AppHost.waitFor(page::isFinishing));
        assertEquals(user, SessionManager.getInstance().getUserId());
    }

    @Test
    public void theLoginDialogRegistersAnAccountAndResetsItsForgottenPassword() throws Exception {
        Activity main = AppHost.signIn();
        YkhwApiFactory.getInstance().openHelpCenter(main);
        AppHost.tap(dialog(main, "LoginDialog").findViewWithTag("register"));
        View form = dialog(main, "PlatformQuickRegisterDialog");
        // The same number is later used to look up the new account and its verification code on
        // the test server.
        type(view(form, "txt_mc_platform_quickregister_account"), "13900000026");
        type(view(form, "txt_mc_platform_quickregister_password"), "abc123");
        type(view(form, "txt_mc_platform_quickregister_password_two"), "abc123");
        AppHost.tap(view(form, "btn_mc_platform_quickregister"));
        // Registration counts as done only once the server holds the account and the session's
        // user id has switched to it.
        assertTrue(AppHost.waitFor(() -> AppHost.sdk().account("13900000026") != null
                && AppHost.sdk().account("13900000026").userId.equals(SessionManager.getInstance().getUserId())));

        YkhwApiFactory.getInstance().openHelpCenter(main);
        AppHost.tap(dialog(main, "LoginDialog").findViewWithTag("forget"));
        Activity page = next();
        type(view(page, "stepone_et_username"), "13900000026");
        AppHost.tap(view(page, "stepone_btn_submit"));
        // each step's controls show once the step before is done
        assertTrue(AppHost.waitFor(() -> view(page, "teptwo_btn_checknumber").isShown()));
        AppHost.tap(view(page, "teptwo_btn_checknumber"));
        // The code the test server issued for this number is read straight from the server and
        // typed in, in place of a received SMS.
        assertTrue(AppHost.waitFor(() -> AppHost.sdk().codeFor("13900000026") != null));
        type(view(page, "teptwo_et_checknumber"), AppHost.sdk().codeFor("13900000026"));
        AppHost.tap(view(page, "teptwo_btn_next"));
        assertTrue(AppHost.waitFor(() -> view(page, "tempthree_btn_submit").isShown()));
        type(view(page, "tempthree_et_newpassword"), "new777");
        type(view(page, "tempthree_et_subnewpassword"), "new777");
        AppHost.tap(view(page, "tempthree_btn_submit"));
        assertTrue(AppHost.waitFor(() -> view(page, "stepfour_tv_back").isShown()));
        // The last check is on the password stored by the server, not on anything the page shows.
        assertEquals("new777", AppHost.sdk().account("13900000026").password);
    }

    @Test
    public void aBackspaceInTheLoginDialogKeepsItOpen() throws Exception {
        Activity main = AppHost.signIn();
        YkhwApiFactory.getInstance().openHelpCenter(main);
        EditText account = dialog(main, "LoginDialog").findViewWithTag("account");
        type(account, "13900000027");
        account.requestFocus();
        // the keyboard's delete key reaches the dialog's window as a key press
        View window = account.getRootView();
        // Both the down and the up event go to the root view of the dialog's window, so the delete
        // key arrives as a full press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        AppHost.idle();
        DialogFragment login = (DialogFragment) main.getFragmentManager().findFragmentByTag("LoginDialog");
        // The fragment must still exist, must have a dialog, and that dialog must be showing; a
        // dismissed or removed dialog fails one of these.
        assertTrue(login != null && login.getDialog() != null && login.getDialog().isShowing());
    }
}
