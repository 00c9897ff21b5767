/*
 * Exercises the sign-in of a web page by QR code. The test seeds the game store's qrLogins table
 * with code web-77 in state waiting, opens the scanner from the Mine list and delivers the scan
 * text back to the main screen as the scanner's activity result. The same seeded JsonObject is
 * read after each step: it must be scanned once the confirm screen opens, then confirmed with this
 * user's id after the login button. A second scan of the same page must show the expiry toast and
 * start nothing.
 */
package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.ScanQrCodeActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scanning a web page's QR code from Mine signs that page in as the user (J13). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {

    /** Mine's scan icon opens the scanner under its title, and the camera reads this text. */
    private static void scan(Activity main, String text) throws Exception {
        // The camera permission is granted before the tap, so that the scan icon goes on to start
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // the user allows the camera
        AppHost.tap(main.findViewById(R.id.rv_mine).findViewById(R.id.iv_scan));
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), camera.getComponent().getClassName());
        Activity scanner = AppHost.follow();
        assertTrue(AppHost.visibleText(scanner).toString(), AppHost.visibleText(scanner).contains(scanner.getString(R.string.qrcode_scan)));
        scanner.finish();
        AppHost.idle();
        // The result is paired with the very intent that started the scanner, so the main screen
        // receives it as that request's reply; idle then lets it process the text.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        AppHost.idle();
    }

    @Test
    public void scannedWebCodeIsConfirmedOnceAndThenRefused() throws Exception {
        Activity main = AppHost.signIn();
        JsonObject web = new JsonObject();
        web.addProperty("code", "web-77");
        web.addProperty("state", "waiting");
        AppHost.game().store().table("qrLogins").add(web);
        AppHost.tab(main, 3);
        RecyclerView mine = main.findViewById(R.id.rv_mine);
        // The scan icon is bound only once the list has more than one item, so both conditions are
        // polled.
        assertTrue(AppHost.waitFor(() -> mine.getAdapter().getItemCount() > 1 && mine.findViewById(R.id.iv_scan) != null));

        // The game.server property is the server base, and code=web-77 ties this page to the
        // seeded row.
        String page = System.getProperty("game.server") + "/web/login?code=web-77&type=1";
        scan(main, page);
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity confirm = AppHost.follow();
        assertEquals(QrCodeLoginActivity.class, confirm.getClass());
        assertEquals("scanned", web.get("state").getAsString());

        AppHost.tap(confirm.findViewById(R.id.login_button));
        assertTrue(AppHost.waitFor(confirm::isFinishing));
        assertEquals("confirmed", web.get("state").getAsString());
        assertEquals(CommonUtil.getUserId(), web.get("userId").getAsString());

        scan(main, page);
        assertTrue(AppHost.waitFor(() -> "QR code expired".equals(ShadowToast.getTextOfLatestToast())));
        // null here means the refused scan queued no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
