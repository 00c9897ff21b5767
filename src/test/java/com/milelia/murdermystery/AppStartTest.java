package com.milelia.murdermystery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.SplashActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (J01), as Android runs it: YokaApplication, then the launcher SplashActivity.
 * A new user gets the login choice with the privacy consent; after consent and the SDK's login the
 * main screen shows its four tabs; started again, the signed-in user goes straight to the main
 * screen. Each screen's visible text is printed, so this is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Activity show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppHost.visibleText(screen));
        return screen;
    }

    @Test
    public void newUserConsentsSignsInAndComesBackSignedIn() throws Exception {
        AppHost.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        show(AppHost.launch(SplashActivity.class, null));
        Activity login = show(AppHost.follow());
        assertTrue(login instanceof ChooseLoginActivity);
        String agree = login.getString(R.string.dialog_agree);
        assertTrue(AppHost.visibleText(login).contains(agree));
        // disagreeing asks again: close the app, or back to the consent
        String notAllowed = login.getString(R.string.tip_secret_protocol_not_allow);
        assertTrue(AppHost.clickText(login, login.getString(R.string.dialog_disagree)));
        assertTrue(AppHost.visibleText(login).contains(notAllowed));
        assertTrue(AppHost.clickText(login, login.getString(R.string.back_protocol)));
        assertFalse(AppHost.visibleText(login).contains(notAllowed));
        assertTrue(AppHost.visibleText(login).contains(agree));

        AppHost.clickText(login, agree);
        show(login);
        AppHost.tap(login.findViewById(R.id.view_phone));
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = show(AppHost.follow());
        assertTrue(main instanceof MainActivity);
        for (String tab : main.getResources().getStringArray(R.array.main_jp))
            assertTrue(tab, AppHost.visibleText(main).contains(tab));

        main.finish();
        show(AppHost.launch(SplashActivity.class, null));
        // the signed-in start routes once the server answered the start-up calls
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity again = show(AppHost.follow());
        assertEquals(MainActivity.class, again.getClass());
    }
}
