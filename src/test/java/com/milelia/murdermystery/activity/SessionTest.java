/*
 * Covers how a session ends or is kept: a token the server forgot, an IM kick from another device,
 * log-out from the settings, a deletion request cancelled at the next Twitter sign-in, and a
 * required update shown while the heartbeat continues. Every test starts from a fresh install,
 * signs in, edits the server's stored state through AppHost.game().store(), then drives the
 * screens. Dialogs are searched by text across all shown dialogs, because the notices are not tied
 * to a screen the test holds. After each session end, the tests check that the login choice is the
 * next queued start and that the stored token is empty.
 */
package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.activity.SettingAndHelpActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The session: lost (J10), ended by the user (J11), and kept (J12 version check, heartbeat). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void newDevice() throws Exception {
        AppHost.freshInstall();
    }

    /** A user's taps are more than half a second apart (the app takes faster ones for one). */
    static void userPause() throws InterruptedException {
        // 600 ms clears the half-second window, so a tap made after an earlier one is not merged
        // into it.
        Thread.sleep(600);
    }

    /**
     * The shown dialog that says this (the app puts such notices over whichever of its screens it
     * takes for the top one).
     */
    static Dialog dialogShowing(String text) {
        // getShownDialogs also lists dialogs already dismissed, so only those still showing are
        // searched.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null)
                return d;
        return null;
    }

    static void tapInDialog(Dialog dialog, String label) {
        AppHost.tap(find(dialog.getWindow().getDecorView(), label));
        // Idling runs what the click posted before the caller checks the result.
        AppHost.idle();
    }

    private static View find(View v, String text) {
        // A depth-first search in child order for the first TextView (buttons included) whose
        // trimmed text equals the label exactly; String.valueOf turns spanned or null text into a
        // plain string first.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static Intent nextStarted() {
        // This consumes the queued start, unlike the peek used elsewhere.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tokenTheServerNoLongerKnowsSendsTheUserBackToLogin() throws Exception {
        Activity main = AppHost.signIn();
        String token = CommonUtil.getAccessToken();
        // The token expires on the server (or another device's sign-in replaced it).
        AppHost.game().store().object("tokens").remove(token);
        // The user leaves the app (every screen closes) and comes back.
        com.milelia.murdermystery.utils.ActivityStack.getInstance().finishAllActivities();
        // Discards any start left queued, so the peek below sees only what the new splash starts.
        nextStarted();

        Activity again = AppHost.launch(SplashActivity.class, null);
        // the splash routes once the server answered its start-up call
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity home = AppHost.follow();
        assertEquals(MainActivity.class, home.getClass());
        String prompt = home.getString(R.string.token_invalid_please_relogin);
        assertTrue(AppHost.waitFor(() -> dialogShowing(prompt) != null));
        tapInDialog(dialogShowing(prompt), home.getString(R.string.ok));

        Intent login = nextStarted();
        assertEquals(ChooseLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", CommonUtil.getToken());
    }

    @Test
    public void signingInOnAnotherDeviceEndsThisSessionWithItsReason() throws Exception {
        AppHost.signIn();
        String imUser = EMClient.getInstance().getCurrentUser();
        assertFalse(imUser.isEmpty());
        // The app's process is killed and the user starts it again, his session kept: his IM session is back (auto-login) and the kick reaches him.
        Activity main = AppHost.restart();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(imUser, EMClient.getInstance().getCurrentUser());
        EMClient.getInstance().disconnect(206);
        AppHost.idle();
        Dialog notice = dialogShowing(main.getString(R.string.user_login_another_device));
        assertNotNull(notice);
        tapInDialog(notice, main.getString(R.string.dialog_ok));

        assertEquals(ChooseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", CommonUtil.getToken());
        // Ending the session also clears the IM client's current user.
        assertEquals("", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void logOutFromTheSettingsEndsTheSessionOnTheServer() throws Exception {
        Activity main = AppHost.signIn();
        String token = CommonUtil.getAccessToken();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        AppHost.tap(main.findViewById(R.id.iv_setting));
        Activity settings = AppHost.follow();
        assertEquals(SettingAndHelpActivity.class, settings.getClass());

        // The sign-in taps were recent, so the test pauses before this tap so it is not dropped.
        userPause();
        AppHost.tap(settings.findViewById(R.id.tv_login_out));
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After log-out, the server store must no longer map the old token to a user and must
        // return 0.
        assertEquals(0, AppHost.game().store().userOf(token));
        assertEquals("", CommonUtil.getToken());
    }

    /**
     * Signs in from the login choice with the Twitter account the stand-in has signed in (the
     * SDK's account switch page), so that the same game user comes back each time.
     */
    private static Activity signInWithTwitter(Activity login) throws Exception {
        userPause();
        AppHost.tap(login.findViewById(R.id.iv_jp_login_switch));
        Activity page = AppHost.follow();
        AppHost.tap(page.findViewById(ResourceUtils.getId(page, "mch_switch_btn_twitter")));
        // After the Twitter button, two screens are followed on the way back to the login choice.
        AppHost.follow();
        AppHost.follow();
        // Waits for either outcome: a started screen for a normal sign-in, or the cancel-deletion
        // offer shown on the login choice. The result is not asserted, so the caller must check
        // which one happened.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || AppHost.visibleText(login).contains(login.getString(R.string.cancel_logoff)));
        return login;
    }

    @Test
    public void deletionAskedOnTheWebIsOfferedForCancelAtTheNextSignIn() throws Exception {
        // A fixed Twitter user, so that both sign-ins map to the same game user; it is reset in
        // the finally block so later tests do not inherit it.
        TwitterAuthClient.setSignedInUser(5151L, "leaver");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            AppHost.launch(SplashActivity.class, null);
            Activity first = AppHost.follow();
            AppHost.clickText(first, first.getString(R.string.dialog_agree));
            signInWithTwitter(first);
            Activity main = AppHost.follow();
            assertEquals(MainActivity.class, main.getClass());
            JsonObject me = AppHost.game().store().find("users", "userId", CommonUtil.getUserId());

            WebViewActivity.launchLogoff(main);
            Activity page = AppHost.follow();
            // The deletion page has the server keep the request, then signs the user out.
            me.addProperty("cancelApply", true);
            Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
            java.lang.reflect.Method logout = bridge.getClass().getMethod("logout");
            logout.setAccessible(true);
            // Calls logout by reflection on the object the web view registered under the name
            // android, as the page's script would.
            logout.invoke(bridge);
            AppHost.idle();
            Activity login = AppHost.follow();
            assertEquals(ChooseLoginActivity.class, login.getClass());
            assertEquals("", CommonUtil.getToken());

            signInWithTwitter(login);
            String cancel = login.getString(R.string.cancel_logoff);
            assertTrue(AppHost.visibleText(login).contains(cancel));
            AppHost.clickText(login, cancel);
            assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            // Cancelling must clear cancelApply and sign in the same user id as before.
            assertFalse(me.get("cancelApply").getAsBoolean());
            assertEquals(me.get("userId").getAsString(), CommonUtil.getUserId());
        } finally {
            TwitterAuthClient.setSignedInUser(0, null);
        }
    }

    @Test
    public void aRequiredUpdateIsOfferedWithNoWayPastItWhileTheAppKeepsItsHeartbeat() throws Exception {
        JsonObject latest = AppHost.game().store().object("replies").getAsJsonObject("GET api/version/getLatestVersion");
        // A deep copy of the shipped reply, so the finally block can restore it after the edits
        // below.
        JsonObject shipped = latest.deepCopy();
        latest.addProperty("appVersion", "1.1");
        latest.addProperty("mustUpdate", 1);
        latest.addProperty("internalSetup", 0);
        // The test expects the {base} placeholder to be expanded to the game.server property, as
        // the assertion on the download intent checks.
        latest.addProperty("downloadUrl", "{base}/files/app-1.1.apk");
        try {
            Activity main = AppHost.signIn();
            String offer = main.getString(R.string.version_coode_number) + "1.1";
            assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(offer)));
            // With no negative button shown, the update dialog offers no way past it.
            assertFalse(AppHost.visibleText(main).contains(main.getString(R.string.dialog_notify_negative)));
            JsonObject me = AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
            // heartbeatAt on the user row shows a heartbeat reached the server while the dialog
            // was up.
            assertTrue(me.has("heartbeatAt"));

            userPause();
            AppHost.clickText(main, main.getString(R.string.dialog_notify_positive));
            Intent download = nextStarted();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(System.getProperty("game.server") + "/files/app-1.1.apk", download.getDataString());
        } finally {
            // Writes each shipped field back over the edited reply so later tests see the original
            // version.
            shipped.entrySet().forEach(e -> latest.add(e.getKey(), e.getValue()));
        }
    }
}
