/*
 * Binds and then unbinds Twitter from the settings of a signed-in app, using a faked Twitter user
 * so the SDK's Twitter sign-in succeeds. The bind page's Twitter label must move from the bind
 * text to the unbind text after binding. Tapping the same button again and confirming must move it
 * back. After each test the fake Twitter user is cleared.
 */
package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: the user binds a Twitter account to his SDK account from the app's settings, then unbinds it. */
@RunWith(RobolectricTestRunner.class)
public class SdkBindThirdAccountTest {

    @After
    public void signOutOfTwitter() {
        // Clearing the fake Twitter session stops a later test from starting with this test's
        // signed-in user.
        TwitterAuthClient.setSignedInUser(0, null);
    }

    /**
     * Works like the account tests' helper, but clears AppHost's remembered last tap before
     * following the newly started screen.
     */
    private static Activity next() throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        AppHost.forgetLastTap();
        return AppHost.follow();
    }

    @Test
    public void twitterIsBoundThenUnboundFromTheSettings() throws Exception {
        // Set before signing in, so the Twitter sign-in step answers with this user when the bind
        // starts.
        TwitterAuthClient.setSignedInUser(777L, "bird");
        Activity main = AppHost.signIn();
        // The settings icon is looked up after switching to tab 3. The wait covers the icon not
        // existing right after the switch.
        AppHost.tab(main, 3);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        AppHost.tap(main.findViewById(R.id.iv_setting));
        // The rl_bind_wechat row is the one tapped to reach the bind page.
        AppHost.tap(next().findViewById(R.id.rl_bind_wechat));
        Activity page = next();
        // Both expected labels come from the app's string resources by name, so the assertions
        // follow whatever language the resources give.
        String bind = page.getString(ResourceUtils.getResourceId(page, "string", "XG_Bind_To_Bind"));
        String unbind = page.getString(ResourceUtils.getResourceId(page, "string", "XG_Bind_To_UnBind"));
        TextView twitter = page.findViewById(ResourceUtils.getId(page, "mch_bind_tv_twitter"));
        // Before binding, the label must show the bind text.
        assertTrue(AppHost.waitFor(() -> bind.contentEquals(twitter.getText())));

        AppHost.tap(page.findViewById(ResourceUtils.getId(page, "mch_bind_btn_twitter")));
        next(); // the SDK's sign-in page, answered by Twitter's
        next(); // the bind result
        // the page shows what the server's list of the account's binds now holds
        assertTrue(AppHost.waitFor(() -> unbind.contentEquals(twitter.getText())));

        AppHost.tap(page.findViewById(ResourceUtils.getId(page, "mch_bind_btn_twitter")));
        AppHost.idle();
        // The unbind tap opens a confirmation. clickText must find and press the platform's OK
        // text, or the test fails here.
        assertTrue(AppHost.clickText(page, page.getString(android.R.string.ok)));
        assertTrue(AppHost.waitFor(() -> bind.contentEquals(twitter.getText())));
    }
}
