package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.voice.service.FloatWindowService;
import com.syritec.voice.service.NotificationService;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * J64: a user in a voice room (opened by its link) leaves its screen; the room goes on in the
 * background (the ongoing notification, the floating window), and the window brings him back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRoomTest {
    private ServiceController<FloatWindowService> floatWindow;
    /** What the room's screen started to keep it going: its notification service. */
    private Intent notificationIntent;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        if (floatWindow != null) {
            floatWindow.destroy();
        }
        VoiceTestSupport.closeAll();
    }

    private static Intent nextService(Class<?> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static boolean online(long roomId, String userId) {
        return VoiceTestSupport.room(roomId).getAsJsonArray("online").contains(new JsonPrimitive(Long.parseLong(userId)));
    }

    /** Signs in, opens the room by its link and minimises it with back. */
    private VoiceRoomActivity minimised(long roomId) throws Exception {
        VoiceTestSupport.signIn();
        VoiceTestSupport.addRoom(roomId, 2, "chat", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(roomId);
        VoiceTestSupport.waitFor("the room joined", () -> online(roomId, CommonUtil.getUserId()));
        notificationIntent = nextService(NotificationService.class);

        room.onBackPressed();
        assertTrue(room.isFinishing());
        floatWindow = Robolectric.buildService(FloatWindowService.class, nextService(FloatWindowService.class)).create();
        return room;
    }

    private View floatView(int id) {
        View found = VoiceTestSupport.findInWindows(id);
        assertNotNull("the floating window shows no " + id, found);
        return found;
    }

    @Test
    public void minimisedRoomStaysJoinedAndTheWindowBringsItBack() throws Exception {
        minimised(301);
        // Left within ten seconds of entering: the room's follow prompt does not open after all.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertNull(VoiceTestSupport.findInWindows(R.id.tv_collect));

        // The room goes on: the ongoing notification, still online, and the window names it.
        NotificationService notifications = Robolectric.buildService(NotificationService.class, notificationIntent).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(notifications).getLastForegroundNotification();
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(VoiceRoomActivity.class.getName(), shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(online(301, CommonUtil.getUserId()));
        assertEquals(301, VoiceRoomManager.roomInfo.roomId);
        assertEquals("Room 301", ((TextView) floatView(R.id.tv_room_name)).getText().toString());

        // A tap on the window opens the same room again.
        VoiceTestSupport.tap(floatView(R.id.tv_room_name).getRootView());
        assertTrue(shadowOf(floatWindow.get()).isStoppedBySelf());
        VoiceTestSupport.roomScreen();
        assertTrue(VoiceRoomManager.pendingOpenRoom);
        assertEquals(301, VoiceRoomManager.roomInfo.roomId);
    }
}
