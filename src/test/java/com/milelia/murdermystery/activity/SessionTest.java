package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.activity.SettingAndHelpActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session: lost (J10), ended by the user (J11), and kept (J12 version check, heartbeat). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void newDevice() throws Exception {
        AppHost.freshInstall();
    }

    /** A user's taps are more than half a second apart (the app takes faster ones for one). */
    static void userPause() throws InterruptedException {
        Thread.sleep(600);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tokenTheServerNoLongerKnowsSendsTheUserBackToLogin() throws Exception {
        Activity main = AppHost.signIn();
        String token = CommonUtil.getAccessToken();
        // The token expires on the server (or another device's sign-in replaced it).
        AppHost.game().store().object("tokens").remove(token);
        main.finish();
        nextStarted();

        Activity again = AppHost.launch(SplashActivity.class, null);
        Activity home = AppHost.follow();
        assertEquals(MainActivity.class, home.getClass());
        String prompt = home.getString(R.string.token_invalid_please_relogin);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(home).contains(prompt)));
        AppHost.clickText(home, home.getString(R.string.ok));

        Intent login = nextStarted();
        assertEquals(ChooseLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", CommonUtil.getToken());
    }

    @Test
    public void signingInOnAnotherDeviceEndsThisSessionWithItsReason() throws Exception {
        Activity main = AppHost.signIn();
        EMClient.getInstance().disconnect(206);
        AppHost.idle();
        assertTrue(AppHost.visibleText(main).contains(main.getString(R.string.user_login_another_device)));
        AppHost.clickText(main, main.getString(R.string.dialog_ok));

        assertEquals(ChooseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", CommonUtil.getToken());
        assertEquals("", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void logOutFromTheSettingsEndsTheSessionOnTheServer() throws Exception {
        Activity main = AppHost.signIn();
        String token = CommonUtil.getAccessToken();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppHost.follow();
        assertEquals(SettingAndHelpActivity.class, settings.getClass());

        userPause();
        settings.findViewById(R.id.tv_login_out).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, AppHost.game().store().userOf(token));
        assertEquals("", CommonUtil.getToken());
    }
}
