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
import org.robolectric.annotation.Config;

/** J50: teenager mode from the settings: a password set twice turns it on; only that password turns it off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeenagerTest {

    private static Activity type(Activity pwd, String digits) throws Exception {
        assertEquals(TeenagerPwdActivity.class, pwd.getClass());
        PasswordEditText box = pwd.findViewById(R.id.et_psw);
        int n = 6;
        for (InputFilter f : box.getFilters())
            if (f instanceof InputFilter.LengthFilter)
                n = ((InputFilter.LengthFilter) f).getMax();
        box.setText(digits.substring(0, n));
        AppHost.idle();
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

        Activity confirm = type(AppHost.follow(), "135790");
        Activity on = type(confirm, "135790");
        assertEquals(TeenagerTipsActivity.class, on.getClass());
        assertTrue(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
        assertEquals(on.getString(R.string.teen_model_activated), ((TextView) on.findViewById(R.id.tv_status)).getText().toString());

        assertTrue(Mine.tap(on, on.getString(R.string.close_teen_model)));
        Activity close = AppHost.follow();
        type(close, "246802");
        assertTrue(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
        assertFalse(close.isFinishing());
        type(close, "135790");
        assertFalse(AppConfigPreferences.getInstance().getBoolean("teenager_status", false));
        assertTrue(close.isFinishing());
    }
}
