package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.syritec.voice.view.CertifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J51: real-name verification from the settings: an ID number that fails its check is not sent; a valid one verifies the user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RealNameTest {

    @Test
    public void aValidIdVerifiesTheUser() throws Exception {
        Activity main = Mine.open();
        Mine.tap(main, R.id.iv_setting);
        Activity settings = AppHost.follow();
        Mine.tap(settings, R.id.rl_real_name_verify);
        Activity certify = AppHost.follow();
        assertEquals(CertifyActivity.class, certify.getClass());

        ((EditText) certify.findViewById(R.id.et_real_name)).setText("Li Lei");
        ((EditText) certify.findViewById(R.id.et_id_number)).setText("110105194912310021");
        Mine.tap(certify, R.id.tv_commit);
        AppHost.idle(); // refused before any request
        assertFalse(Mine.me().get("realName").getAsBoolean());
        assertFalse(certify.isFinishing());

        ((EditText) certify.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        Mine.tap(certify, R.id.tv_commit);
        AppHost.waitFor(certify::isFinishing);
        assertTrue(certify.isFinishing());
        assertTrue(Mine.me().get("realName").getAsBoolean());
        assertTrue(Mine.me().get("realAge").getAsInt() >= 18);
    }
}
