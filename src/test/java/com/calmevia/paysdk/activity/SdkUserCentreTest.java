/*
 * Drives the payment SDK's user centre under Robolectric. Each test signs in through AppHost, taps
 * the floating ball over the main screen to reach the centre, opens one of its rows and checks the
 * outcome against the state the SDK server or game server holds. The helpers chain: userCentre
 * polls for the tagged ball, taps it and hands over to next, which waits for a queued activity
 * start, clears AppHost's record of the last tap and returns what AppHost.follow gives. SDK views
 * are looked up by resource name through ResourceUtils, the game's own views through R ids.
 */
package com.calmevia.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** J07: the SDK user centre, from the floating ball over the main screen after each sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkUserCentreTest {

    private static View view(Activity screen, String id) {
        // The id is resolved by name in this screen's resources, and a missing view comes back as
        // null, unchecked, to the caller.
        return screen.findViewById(ResourceUtils.getId(screen, id));
    }

    /** The user centre's row, found by its title (the XG_PersonalCenter_* string of this name). */
    private static View row(Activity centre, String title) {
        // Scrolls the centre until the title text is on screen and fails with the resource name if
        // it is not found; the caller taps the label's parent, the whole row.
        View text = AppHost.scrollToText(centre, centre.getString(ResourceUtils.getResourceId(centre, "string", title)));
        assertNotNull(title, text);
        return (View) text.getParent();
    }

    private static Activity next() throws Exception {
        // Peeks without consuming, so the queued intent is still there for follow to act on; the
        // assertion fails the test if no start arrives within AppHost's wait.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        AppHost.forgetLastTap();
        return AppHost.follow();
    }

    /** The user centre, from the ball that floats over the main screen. */
    private static YKHWPersonalInfoActivity userCentre(Activity main) throws Exception {
        View content = main.findViewById(android.R.id.content);
        // The ball is found by view tag, not by id, and may be added only after the screen shows,
        // so the test polls for it and then looks it up again to tap it.
        assertTrue(AppHost.waitFor(() -> content.findViewWithTag("floating_ball") != null));
        AppHost.tap(content.findViewWithTag("floating_ball"));
        // If the ball starts any other screen, the cast fails the test with a ClassCastException.
        return (YKHWPersonalInfoActivity) next();
    }

    /**
     * Checks that the ball still opens the centre after a log-out and a fresh sign-in, and that
     * feedback typed there reaches the SDK account tied to this game user.
     */
    @Test
    public void theBallOverTheMainScreenOpensTheUserCentreAfterEachSignIn() throws Exception {
        Activity main = AppHost.signIn();
        // Closing the first centre puts the main screen back on top before the tab switch.
        AppHost.tap(view(userCentre(main), "iv_mch_header_close"));

        // logs out in the settings, and signs in again from the login choice
        AppHost.tab(main, 3);
        // The settings icon on tab 3 may not exist right after the tab is selected, so the test
        // polls for it.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_setting) != null));
        AppHost.tap(main.findViewById(R.id.iv_setting));
        // Each next() consumes one queued start: the settings screen, then the login choice after
        // logging out, then the main screen after the phone login.
        AppHost.tap(next().findViewById(R.id.tv_login_out));
        AppHost.tap(next().findViewById(R.id.view_phone));
        Activity again = next();
        assertEquals(MainActivity.class, again.getClass());

        YKHWPersonalInfoActivity centre = userCentre(again);
        AppHost.tap(row(centre, "XG_PersonalCenter_Feedback"));
        Activity feedback = next();
        ((EditText) view(feedback, "mch_et_feedback")).setText("The shop page is slow");
        AppHost.tap(view(feedback, "btn_mch_feedback"));
        assertTrue(AppHost.waitFor(feedback::isFinishing));
        // The SDK account is keyed by the game user's unionId, so it is read from the game store's
        // users table first.
        String unionId = AppHost.game().store().find("users", "userId", CommonUtil.getUserId()).get("unionId").getAsString();
        // messages is a list, so a single entry prints in brackets; any earlier or second message
        // would make the strings differ.
        assertEquals("[The shop page is slow]", AppHost.sdk().accountOf(unionId).messages.toString());
    }

    /** The SDK's own toast (one view, its text set anew). */
    private static boolean toasted(Activity screen, String name) throws InterruptedException {
        String text = screen.getString(ResourceUtils.getResourceId(screen, "string", name));
        // Polls until the latest toast's custom view has a tv_mch_toast label whose text equals
        // the resolved string; contentEquals compares the label's CharSequence without converting
        // it first.
        return AppHost.waitFor(() -> ShadowToast.getLatestToast() != null && text.contentEquals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(ResourceUtils.getId(screen, "tv_mch_toast"))).getText()));
    }

    /** Fills the change-password screen (the code as its picture shows it) and submits. */
    private static void changePassword(Activity screen, String old, String password, String confirm) {
        // Fills old password, new password, confirmation and the code from CaptchaImage.getCode(),
        // so the captcha does not decide the outcome and only the password checks do.
        for (String[] field : new String[][] {{"edt_oldPwd", old}, {"edt_newPwd", password}, {"edt_subPwd", confirm},
                {"edt_cheNum", com.calmevia.paysdk.view.util.CaptchaImage.getCode()}})
            ((EditText) view(screen, field[0])).setText(field[1]);
        AppHost.tap(view(screen, "btnSub"));
    }

    @Test
    public void theUserChangesHisPasswordInTheUserCentre() throws Exception {
        YKHWPersonalInfoActivity centre = userCentre(AppHost.signIn());
        AppHost.tap(row(centre, "XG_PersonalCenter_Change_Password"));
        Activity screen = next();
        assertEquals(YKHWChangePasswordActivity.class, screen.getClass());
        // me is kept and read again after each submit, so its password field shows whether the
        // server applied the change.
        SdkServer.Account me = AppHost.sdk().accountOf(app.model.SessionManager.getInstance().getUserId());
        String old = me.password;
        // The confirmation newpass78 differs from newpass77, so this submit must be refused with
        // hint 6 while the screen stays open.
        changePassword(screen, old, "newpass77", "newpass78");
        assertTrue(toasted(screen, "XG_PersonalCenter_Change_Password_Hint_6"));
        changePassword(screen, old, "newpass77", "newpass77");
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertEquals("newpass77", me.password);

        // the old password is refused afterwards
        AppHost.tap(row(centre, "XG_PersonalCenter_Change_Password"));
        Activity again = next();
        // After the change, the old password no longer matches, so this submit must be refused
        // with hint 4 and the stored password stays newpass77.
        changePassword(again, old, "other88", "other88");
        assertTrue(toasted(again, "XG_PersonalCenter_Change_Password_Hint_4"));
        assertEquals("newpass77", me.password);
    }

    @Test
    public void theUserReadsHisOwnSpendRecords() throws Exception {
        YKHWPersonalInfoActivity centre = userCentre(AppHost.signIn());
        String me = app.model.SessionManager.getInstance().getUserId();
        AppHost.sdk().addPaidOrder(me, "Gem pack", "6.00", "alipay");
        // This second order belongs to a different id that contains this user's id, so a partial
        // match on the id would make it show in the list.
        AppHost.sdk().addPaidOrder("no-one-" + me, "Someone's pack", "30.00", "alipay");
        AppHost.tap(row(centre, "XG_PersonalCenter_Money_Record"));
        Activity records = next();
        assertEquals(YKHWMoneyRecordActivity.class, records.getClass());
        // The records arrive after the screen opens, so the test polls for the first order's
        // title.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(records).contains("Gem pack")));
        assertFalse(AppHost.visibleText(records).contains("Someone's pack"));
        // its pay time reads as a date and time
        assertTrue(AppHost.visibleText(records).toString(), AppHost.visibleText(records).stream()
                .anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
    }

    @Test
    public void theUserOpensThePlatformCoinTopUpAndLeavesItUnpaid() throws Exception {
        YKHWPersonalInfoActivity centre = userCentre(AppHost.signIn());
        String me = app.model.SessionManager.getInstance().getUserId();
        AppHost.tap(view(centre, "rl_mch_add_ptb"));
        Activity topUp = next();
        assertEquals(YKHWAddPtbMoneyActivity.class, topUp.getClass());
        ((EditText) view(topUp, "edt_mch_ptb_number")).setText("6");
        AppHost.tap(view(topUp, "btn_mch_addptb"));
        // Alipay's pay page opens on the server's order of 6, which stays unpaid
        assertEquals(YKHWWapPayActivity.class, next().getClass());
        // Entering 6 must make the server record an order for this user priced "6.00" and left
        // unpaid; the balance is compared with a delta of 0, so it must be exactly 0.0.
        assertTrue(AppHost.sdk().orders().stream().anyMatch(o -> o.userId.equals(me) && "6.00".equals(o.price) && !o.paid));
        assertEquals(0.0, AppHost.sdk().accountOf(me).balance, 0);
    }
}
