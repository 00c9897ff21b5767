/*
 * Turns teenager mode on from the settings with a password typed twice. It then restarts the app
 * with the default time zone shifted so the local hour is 23, which puts a notice over the main
 * screen that only the right password lifts. The type helper fills the PasswordEditText up to its
 * length limit and returns the activity the full entry starts. The mode is read from the
 * teenager_status flag in AppConfigPreferences.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.TeenagerPwdActivity;
import com.milelia.murdermystery.module.user.activity.TeenagerTipsActivity;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.syritec.general.widgets.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** J50: teenager mode from the settings: a password set twice turns it on; at night the curfew notice asks for it, and only that password turns the mode off. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerTest {

    private static Activity type(Activity pwd, String digits) throws Exception {
        assertEquals(TeenagerPwdActivity.class, pwd.getClass());
        PasswordEditText box = pwd.findViewById(R.id.et_psw);
        // The length comes from the box's LengthFilter, or 6 when it has none. Exactly that many
        // digits are typed so the box acts on a full entry; a string shorter than the limit makes
        // substring throw.
        int n = 6;
        for (InputFilter f : box.getFilters())
            if (f instanceof InputFilter.LengthFilter)
                n = ((InputFilter.LengthFilter) f).getMax();
        box.setText(digits.substring(0, n));
        AppHost.idle();
        // Returns the activity the full entry started, e.g. the confirm screen after the first
        // entry.
        return AppHost.follow();
    }

    @Test
    public void aPasswordTurnsTheModeOnAndOnlyItTurnsItOff() throws Exception {
        Activity main = Mine.open();
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        Mine.tap(settings, R.id.tv_teenager);
        Activity tips = AppHost.follow();
        assertEquals(TeenagerTipsActivity.class, tips.getClass());
        assertTrue(Mine.tap(tips, tips.getString(R.string.open_teen_mode)));

        // The same six digits typed on the set screen and then on the confirm screen turn the mode
        // on and lead back to the tips screen.
        Activity confirm = type(AppHost.follow(), "135790");
        Activity on = type(confirm, "135790");
        assertEquals(TeenagerTipsActivity.class, on.getClass());
        assertTrue(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
        assertEquals(on.getString(R.string.teen_model_activated), ((TextView) on.findViewById(R.id.tv_status)).getText().toString());

        // at 11 pm on the phone's clock the app, started again, puts the curfew notice over its main
        // screen; its close button asks for the password, and only that password lifts the notice
        TimeZone zone = TimeZone.getDefault();
        // Picks an offset that makes local time 23:xx. With UTC hour 5: (23 - 5 + 36) % 24 - 12 =
        // 6 - 12 = -6, and 5 - 6 gives 23 on the previous day. The +36 keeps the remainder
        // non-negative, and -12 maps it into -12..+11.
        int utcHour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((23 - utcHour + 36) % 24 - 12)));
        // The finally restores the default zone so later tests run in the real one.
        try {
            Activity night = AppHost.signIn();
            String exit = night.getString(R.string.exit_app);
            assertTrue(AppHost.visibleText(night).contains(exit));
            assertTrue(Mine.tap(night, night.getString(R.string.close_teen_model)));
            Activity close = AppHost.follow();
            // A wrong password leaves the flag on and the password screen open.
            type(close, "246802");
            assertTrue(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
            assertFalse(close.isFinishing());
            // The right one clears the flag and closes the screen, and the notice's exit text is
            // gone from the main screen.
            type(close, "135790");
            assertFalse(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
            assertTrue(close.isFinishing());
            assertFalse(AppHost.visibleText(night).contains(exit));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
