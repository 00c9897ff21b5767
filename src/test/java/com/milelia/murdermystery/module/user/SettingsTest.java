/*
 * Walks the settings screens reached from the Mine tab and checks their effects on the test
 * server's store or the signed-in profile. The feedback check covers a refused empty submit and
 * then a stored row with both fields. The About us check covers its texts and the channel toast,
 * and the password check covers the encoded password after a change. Mine helpers open the tab and
 * tap views, and AppHost.follow picks up each activity that a tap starts.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.FeedBackActivity;
import com.syritec.common.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J49: the settings from the Mine tab: feedback reaches the server (an empty one is not sent), About us shows its words (a long press on its picture the channels), and a new password reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        Activity main = Mine.open();
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        Mine.tap(settings, R.id.rl_feed_back);
        Activity feedback = AppHost.follow();
        assertEquals(FeedBackActivity.class, feedback.getClass());
        // Counted before submitting, so the check below needs exactly one new row, whatever
        // earlier tests left in the table.
        int sent = AppHost.game().store().table("feedbacks").size();

        // Submitting with both fields empty must leave the screen open, and by the later count
        // check it adds no row.
        Mine.tap(feedback, R.id.btn_commit);
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The clue map does not scroll");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("me@example.com");
        Mine.tap(feedback, R.id.btn_commit);
        // Polls until the send closes the screen; the assertion after it reports the outcome.
        AppHost.waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals(sent + 1, AppHost.game().store().table("feedbacks").size());
        // The row is looked up by the signed-in user's id, and both fields must arrive under the
        // server's names feedback and contactInfo.
        JsonObject f = AppHost.game().store().find("feedbacks", "userId", Mine.me().get("userId").getAsLong());
        assertEquals("The clue map does not scroll", f.get("feedback").getAsString());
        assertEquals("me@example.com", f.get("contactInfo").getAsString());
        // About us, from the settings: its words show on the screen
        Mine.tap(settings, R.id.tv_about_us);
        Activity about = AppHost.follow();
        // The visible text serves as the failure message, so a miss shows what was on screen.
        assertTrue(AppHost.visibleText(about).toString(), AppHost.visibleText(about).containsAll(java.util.Arrays.asList(
                about.getString(R.string.about_us), about.getString(R.string.app_name), about.getString(R.string.private_protocol),
                about.getString(R.string.user_protocol))));
        // a long press on its picture shows the channels
        AppHost.longPress(about.findViewById(R.id.iv_pic));
        // Only the prefix is checked, not the channel value after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UMENG_CHANNEL:"));
    }

    @Test
    public void theNewPasswordReachesTheServer() throws Exception {
        Activity main = Mine.open();
        // Seeds the profile with the old password in StringUtil.encode form, the same form the
        // final assertion compares against.
        Mine.me().addProperty("password", StringUtil.encode("old12345"));
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        // Resets AppHost's last-tap record, since the settings screen was tapped into just before.
        AppHost.forgetLastTap();
        AppHost.tap(settings.findViewById(R.id.rl_first_area));
        Activity change = AppHost.follow();
        ((EditText) change.findViewById(R.id.et_original_password)).setText("old12345");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("new67890");
        ((EditText) change.findViewById(R.id.et_review_new_password)).setText("new67890");
        AppHost.tap(change.findViewById(R.id.btn_finish));
        AppHost.waitFor(change::isFinishing);
        // Success is judged by the profile's password becoming the encoded new one; the same value
        // typed twice fills the review field.
        assertEquals(StringUtil.encode("new67890"), Mine.me().get("password").getAsString());
    }
}
