/*
 * Feeds pass-through push messages to GeTuiIntentService and checks which screen they lead to.
 * push() delivers a JSON payload and idles the main looper. reopen() hands an intent aimed at
 * MainActivity to the main screen that is already open, through onNewIntent. One test follows the
 * content intent of the notification the push raised; the other follows the activities the app
 * starts directly.
 */
package com.milelia.murdermystery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.igexin.sdk.message.GTTransmitMessage;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.friend.activity.SystemMessageActivity;
import com.milelia.murdermystery.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;

/** Push messages open the screen they are about (J53). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The push service hands the app a pass-through message. */
    public static void push(String payload) {
        // setupService creates the service and runs its onCreate. The message id is derived from
        // the payload's hashCode, and the payload goes in as UTF-8 bytes.
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        service.onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage("task1", "msg" + payload.hashCode(), payload.getBytes(StandardCharsets.UTF_8)));
        AppHost.idle();
    }

    /** The main screen is one per task: a new start of it reaches the one that is open. */
    public static void reopen(Activity main, Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // onNewIntent is protected on Activity, so it is called through reflection. The check
        // above makes sure the intent targets MainActivity.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, intent));
        AppHost.idle();
    }

    @Test
    public void friendMessageNotificationOpensTheMessagesTab() throws Exception {
        Activity main = AppHost.signIn();
        push("{\"type\":2,\"data\":{\"content\":\"Ren sent you a message\"}}");

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last notification posted is the one this push raised.
        Notification note = shadowOf(nm).getAllNotifications().get(shadowOf(nm).size() - 1);
        assertEquals("Ren sent you a message", shadowOf(note).getContentText().toString());
        reopen(main, shadowOf(note.contentIntent).getSavedIntent());
        // A type 2 push leads to index 2 of the main screen's ViewPager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void systemMessageOpensTheSystemMessages() throws Exception {
        Activity main = AppHost.signIn();
        push("{\"type\":99,\"data\":{\"content\":\"Maintenance tonight\"}}");

        // For type 99 the app first starts MainActivity, which is delivered to the open main
        // screen. That screen then starts SystemMessageActivity, the next intent in the queue.
        reopen(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
    }
}
