package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J07: the SDK user centre, from the floating ball over the main screen after each sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkUserCentreTest {

    private static View view(Activity screen, String id) {
        return screen.findViewById(ResourceUtils.getId(screen, id));
    }

    private static Activity next() throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        AppHost.forgetLastTap();
        return AppHost.follow();
    }

    /** The user centre, from the ball that floats over the main screen. */
    private static YKHWPersonalInfoActivity userCentre(Activity main) throws Exception {
        View content = main.findViewById(android.R.id.content);
        assertTrue(AppHost.waitFor(() -> content.findViewWithTag("floating_ball") != null));
        AppHost.tap(content.findViewWithTag("floating_ball"));
        return (YKHWPersonalInfoActivity) next();
    }

    @Test
    public void theBallOverTheMainScreenOpensTheUserCentreAfterEachSignIn() throws Exception {
        Activity main = AppHost.signIn();
        AppHost.tap(view(userCentre(main), "iv_mch_header_close"));

        // logs out in the settings, and signs in again from the login choice
        AppHost.tab(main, 3);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        AppHost.tap(main.findViewById(R.id.iv_setting));
        AppHost.tap(next().findViewById(R.id.tv_login_out));
        AppHost.tap(next().findViewById(R.id.view_phone));
        Activity again = next();
        assertEquals(MainActivity.class, again.getClass());

        YKHWPersonalInfoActivity centre = userCentre(again);
        AppHost.tap(view(centre, "rl_mch_feedback"));
        Activity feedback = next();
        ((EditText) view(feedback, "mch_et_feedback")).setText("The shop page is slow");
        AppHost.tap(view(feedback, "btn_mch_feedback"));
        assertTrue(AppHost.waitFor(feedback::isFinishing));
        String unionId = AppHost.game().store().find("users", "userId", CommonUtil.getUserId()).get("unionId").getAsString();
        assertEquals("[The shop page is slow]", AppHost.sdk().accountOf(unionId).messages.toString());
    }
}
