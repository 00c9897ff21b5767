package com.milelia.murdermystery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.LogRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * J55: the action log kept on the device goes to the server when the main screen shows, then is
 * cleared; a level reached is logged to Facebook's app events, which the SDK sends with the
 * sign-in's others.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionLogTest {

    @Test
    public void keptRecordsAreUploadedOnceAndCleared() throws Exception {
        AppHost.freshInstall();
        MyDatabase db = MyDatabase.getInstance(YokaApplication.appContext);
        db.getLogAddDao().clearTable();
        // what the password sign-in screen keeps when the server refuses a sign-in
        LogRecorder.recordLog("10005", "wrong password");
        assertTrue(AppHost.waitFor(() -> db.getLogAddDao().getLogAddDbModelList().size() == 1));
        JsonArray logs = AppHost.game().store().table("actionLogs");
        int before = logs.size();

        AppHost.signIn();
        assertTrue(AppHost.waitFor(() -> db.getLogAddDao().getLogAddDbModelList().isEmpty()));
        assertEquals(before + 1, logs.size());
        JsonObject sent = logs.get(before).getAsJsonObject();
        assertEquals("10005", sent.get("type").getAsString());
        assertEquals("wrong password", sent.get("fail_reason").getAsString());
    }

    @Test
    public void aLevelReachedIsLoggedToFacebook() throws Exception {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        try {
            AppHost.signIn(); // a new user starts at level 3, past the level 2 milestone
            assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                    .anyMatch(l -> l.msg.contains("Created app event") && l.msg.contains("\"Lv2\""))));
            // the SDK sends the sign-in's events (install, new role, level) at its next flush, every 15 s
            java.util.function.BooleanSupplier sent = () -> ShadowLog.getLogsForTag("FacebookSDK.com.facebook.appevents.AppEventQueue")
                    .stream().anyMatch(l -> l.msg.startsWith("Flush completed") && l.msg.contains("\"install\"")
                            && l.msg.contains("\"creatrole\"") && l.msg.contains("\"Lv2\""));
            assertTrue(AppHost.waitFor(sent) || AppHost.waitFor(sent));
        } finally {
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS);
            FacebookSdk.setIsDebugEnabled(false);
        }
    }
}
