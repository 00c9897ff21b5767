package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.syritec.api.ProviderRouter;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.AppInitializer;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.hyphenate.EMCallBack;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.GameServer;
import server.Store;

/**
 * What the voice tests share: the game server's stand-in (one for the run, the app pointed at it),
 * the signed-in seed user 10001 (provider and IM), the voice engine, and a wait that runs the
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
        return com.milelia.murdermystery.host.AppHost.game();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Creates, starts and resumes a screen (the test's way to follow a started intent). */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = intent == null
                ? org.robolectric.Robolectric.buildActivity(type) : org.robolectric.Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /**
     * After a test: closes the screens it opened (they leave their rooms and drop their event
     * subscriptions) and clears what the module keeps in statics, so the next test starts clean.
     */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // A screen that already finished itself.
            }
        }
        opened.clear();
        // the room's kept state, as leaving it resets it
        com.syritec.voice.support.VoiceRoomManager.resetState();
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
        try {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        providers().remove(TestAppProvider.INSTANCE);
        VoiceRoomManager.resetState();
        io.agora.rtc.RtcEngine.destroy();
        RtcVoiceManager.instance = null;
        TestAppProvider.INSTANCE.giftListener = null;
        TestAppProvider.INSTANCE.giftSeats = null;
        TestAppProvider.INSTANCE.albumResult = null;
    }

    /**
     * The app's provider registry: the signed-in user's provider is the app's part (the app's
     * GenProvider is not in this build), registered here for the voice tests only.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<Object> providers() {
        try {
            java.lang.reflect.Field f = ProviderRouter.class.getDeclaredField("providers");
            f.setAccessible(true);
            return (java.util.List<Object>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs user 10001 in and resets the room state the module keeps between rooms. */
    public static void signIn() {
        store();
        assertEquals("the app talks to this run's server", System.getProperty("game.server") + "/japi/", ApiUrls.API_URL);
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        AppInitializer.init(app);
        // First in the registry: an app started by an earlier test leaves its own providers there.
        if (!providers().contains(TestAppProvider.INSTANCE)) {
            providers().add(0, TestAppProvider.INSTANCE);
        }
        EMClient.getInstance().init(app, null);
        if (EMClient.getInstance().getCurrentUser().isEmpty()) {
            EMClient.getInstance().login(TestAppProvider.INSTANCE.getUserId(), "pwd", new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                    throw new IllegalStateException(error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
        VoiceRoomManager.resetState();
        RtcVoiceManager.getInstance().init();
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
