package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.murdermystery.activity.AdvertiseActivity;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.SplashActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.common.utils.ApiUrls;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.GameServer;
import server.Store;

/**
 * What the voice tests share: the run's game server stand-in, a new user signed in from the
 * launcher (the app's own providers), the app's routes into a voice room, and a wait that runs the
 * main thread while requests come back.
 */
public final class VoiceTestSupport {

    private VoiceTestSupport() {
    }

    public static synchronized Store store() {
        return server().store();
    }

    /** The run's game server, which the host starts before the app (host.StandInServers). */
    public static synchronized GameServer server() {
        return AppHost.game();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Creates, starts and resumes a screen the app started (the host's way to follow an intent). */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /**
     * After a test: closes the screens it opened (they leave their rooms and drop their event
     * subscriptions) and clears what the module keeps in statics, so the next test starts clean.
     */
    public static void closeAll() throws ReflectiveOperationException {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // A screen that already finished itself.
            }
        }
        opened.clear();
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field subs = com.syritec.general.click.RxBus.class.getDeclaredField("subscriptions");
        subs.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<Object, java.util.List<io.reactivex.disposables.Disposable>> map =
                (java.util.Map<Object, java.util.List<io.reactivex.disposables.Disposable>>) subs.get(com.syritec.general.click.RxBus.getInstance());
        synchronized (map) {
            for (java.util.List<io.reactivex.disposables.Disposable> list : map.values()) {
                for (io.reactivex.disposables.Disposable d : list) {
                    d.dispose();
                }
            }
            map.clear();
        }
        java.lang.reflect.Field inRoom = VoiceRoomManager.class.getDeclaredField("inRoom");
        inRoom.setAccessible(true);
        inRoom.set(null, false);
        // the room's kept state, as leaving it resets it
        VoiceRoomManager.resetState();
        io.agora.rtc.RtcEngine.destroy();
        RtcVoiceManager.instance = null;
        AppHost.freshInstall();
    }

    /** A new user from the launcher to the main screen (the app's providers), who may use the mic and camera. */
    public static MainActivity signIn() throws Exception {
        android.app.Activity main = AppHost.signIn();
        assertEquals("the app talks to this run's server", System.getProperty("game.server") + "/japi/", ApiUrls.API_URL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return (MainActivity) main;
    }

    /** The signed-in user's id. */
    public static long me() {
        return Long.parseLong(CommonUtil.getUserId());
    }

    /** A room's link from outside the app (yoka://openVoiceRoom?vrroomid=N) through the splash: the main screen, then what it opens. */
    public static MainActivity openLink(long roomId) throws Exception {
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yoka://openVoiceRoom?vrroomid=" + roomId)));
        waitFor("the splash to go on", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.app.Activity next = AppHost.follow();
        if (next instanceof AdvertiseActivity) {
            // the splash advert: its countdown ends on the main screen
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            next = AppHost.follow();
        }
        return (MainActivity) next;
    }

    /** The room's link opens the room: its screen, as the app starts it. */
    public static VoiceRoomActivity byLink(long roomId) throws Exception {
        openLink(roomId);
        return roomScreen();
    }

    /** Opens the voice room screen the app starts next. */
    public static VoiceRoomActivity roomScreen() {
        Intent[] started = new Intent[1];
        waitFor("the room screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && VoiceRoomActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return open(VoiceRoomActivity.class, started[0]);
    }

    /** Opens the screen of this type the app starts next (other starts on the way are passed over). */
    public static <T extends android.app.Activity> T started(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor("the " + type.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return open(type, started[0]);
    }

    /** Taps a view once the screen has drawn it (the app's repeat-tap guard forgets the last tap first). */
    public static void tap(android.view.View v) throws ReflectiveOperationException {
        long end = System.currentTimeMillis() + 5_000;
        while (!(v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        AppHost.forgetLastTap();
        AppHost.tap(v);
    }

    /** Taps the shown view (a dialog's first) whose text is this. */
    public static void tapText(android.app.Activity screen, String text) throws ReflectiveOperationException {
        AppHost.forgetLastTap();
        assertTrue("no view shows " + text, AppHost.clickText(screen, text));
    }

    /** The row of a list at that position, laid out and shown. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        rowText(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a voice room to the server: seats holds the user ids on seats 0, 1, ... (0: free). */
    public static JsonObject addRoom(long roomId, int categoryId, String gameType, long host, long... seated) {
        Store s = store();
        JsonObject room = JsonParser.parseString("{\"roomId\":" + roomId + ",\"chatRoomId\":\"chat" + roomId
                + "\",\"roomName\":\"Room " + roomId + "\",\"roomCover\":\"\",\"roomBackground\":\"\","
                + "\"roomNotice\":\"Notice of room " + roomId + "\",\"welcomeMsg\":\"Welcome to room " + roomId + "\","
                + "\"categoryId\":" + categoryId + ",\"gameType\":\"" + gameType + "\",\"hostUserId\":" + host
                + ",\"password\":\"\",\"admins\":[],\"online\":[" + host + "],\"focusedBy\":[],\"banMike\":false,"
                + "\"banChat\":false,\"gameStage\":0,\"seats\":[]}").getAsJsonObject();
        JsonArray seats = room.getAsJsonArray("seats");
        for (int i = 0; i < seated.length; i++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("index", i);
            seat.addProperty("userId", seated[i]);
            seat.addProperty("status", seated[i] == 0 ? 0 : 1);
            seat.addProperty("banMike", false);
            seats.add(seat);
            if (seated[i] != 0) {
                room.getAsJsonArray("online").add(seated[i]);
            }
        }
        synchronized (s) {
            JsonArray rooms = s.table("voiceRooms");
            for (int i = rooms.size() - 1; i >= 0; i--) {
                if (rooms.get(i).getAsJsonObject().get("roomId").getAsLong() == roomId) {
                    rooms.remove(i);
                }
            }
            rooms.add(room);
        }
        return room;
    }

    /** What the server holds now of a voice room (a copy). */
    public static JsonObject room(long roomId) {
        Store s = store();
        synchronized (s) {
            return s.find("voiceRooms", "roomId", roomId).deepCopy();
        }
    }

    /** The text a list row shows (all its text views, in order), scrolled into view first. */
    public static String rowText(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        StringBuilder out = new StringBuilder();
        collectText(list.findViewHolderForAdapterPosition(position).itemView, out);
        return out.toString().trim();
    }

    /** The view with this id in any window shown now (activities, dialogs, popups), or null. */
    public static android.view.View findInWindows(int id) {
        android.view.WindowManagerGlobal global = android.view.WindowManagerGlobal.getInstance();
        String[] names = global.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            android.view.View root = global.getRootView(names[i]);
            android.view.View found = root == null ? null : root.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** Every text the visible views under root show, in order. */
    public static String textOf(android.view.View root) {
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        return out.toString().trim();
    }

    private static void collectText(android.view.View v, StringBuilder out) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append(' ');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), out);
            }
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The app's clock moves with the wait, so frames (layout) and delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
