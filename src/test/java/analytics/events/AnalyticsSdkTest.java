/*
 * Switches reporting off, reports a successful login, and checks that the event lands in the
 * "analytics_events" preferences queue with its id, sub-group, channel and user attributes. It
 * then switches reporting on, records one more event, and expects the stored queue to be empty.
 */
package analytics.events;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's screens start the analytics on their first use and it keeps its first set-up; this
 * test gets a sandbox of its own so that it sees the first set-up itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "analytics.events")
public class AnalyticsSdkTest {

    /**
     * Reads the persisted queue as a JSON array. The default "[]" makes an empty store read as
     * length 0 instead of failing.
     */
    private static JSONArray queue(Context context) throws Exception {
        return new JSONArray(context.getSharedPreferences("analytics_events", 0).getString("queue", "[]"));
    }

    @Test
    public void loginEventIsQueuedWhileReportingIsOffAndSentOnceOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsSdk.initWithChannel(context, "store");
        // Reporting is switched off before the login is reported, so the event must stay in the
        // queue.
        AnalyticsSdk.setReportEnabled(false);
        AnalyticsEvents.UserInfo user = AnalyticsEvents.UserInfo.getInstance();
        user.userName = "mei";
        AnalyticsEvents.initUserInfo(user);

        AnalyticsEvents.LoginEvent login = new AnalyticsEvents.LoginEvent();
        login.type = AnalyticsEvents.LoginEvent.STATUS_SUCCESS;
        AnalyticsEvents.reportLogin(context, login);

        JSONArray queued = queue(context);
        assertEquals(1, queued.length());
        JSONObject event = queued.getJSONObject(0);
        assertEquals("4", event.getString("eventId"));
        assertEquals("login", event.getString("subGroup"));
        assertEquals("store", event.getString("channel"));
        assertEquals("mei", event.getJSONObject("attributes").getString("userName"));
        // getString throws on a missing key, so this requires areaName to be stored as "" even
        // though the test never sets it.
        assertEquals("", event.getJSONObject("attributes").getString("areaName"));

        // The queue is checked only after reporting is on again and another event is recorded. By
        // then the stored login must be gone.
        AnalyticsSdk.setReportEnabled(true);
        AnalyticsSdk.recordEvent(context, "1307");
        assertEquals(0, queue(context).length());
    }
}
