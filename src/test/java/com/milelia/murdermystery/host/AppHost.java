package com.milelia.murdermystery.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;
import server.GameServer;

/**
 * The host's part for the app's tests and its start: the game server and the SDK server stand-ins
 * on loopback, the settings that point the app at them, and the host's moves (start an activity
 * the app asked for, read what a screen shows, let the main looper run).
 */
public final class AppHost {
    private static GameServer game;
    private static SdkServer sdk;
    /** The screens the host started and that have not finished, bottom first; and those of them an opaque screen covers (stopped). */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final List<Activity> stopped = new ArrayList<>();

    private AppHost() {
    }

    /** Starts both stand-ins once per sandbox, before the app reads its hosts. */
    public static synchronized void startServers() throws Exception {
        if (game == null) {
            game = new GameServer();
            System.setProperty("game.server", game.start());
            // the room timers count on the device's clock, as the app's own countdowns do
            game.store().clock = android.os.SystemClock::elapsedRealtime;
            sdk = new SdkServer();
            System.setProperty("sdk.server", sdk.start());
        }
    }

    public static GameServer game() {
        return game;
    }

    public static SdkServer sdk() {
        return sdk;
    }

    /** Another user's request to the game server from his own device (signed in there); it must be answered with 1000. */
    public static void fromDeviceOf(long userId, String path, String json) throws java.io.IOException {
        game.store().object("tokens").addProperty("device-of-" + userId, userId);
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("game.server") + "/japi/" + path).header("Authorization", "Bearer device-of-" + userId)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build()).execute();
        String body = r.body().string();
        if (!body.contains("\"code\":1000"))
            throw new AssertionError(path + ": " + body);
    }

    /**
     * Creates, starts and resumes an activity, as the system does for an intent: the screen below
     * is paused first, and stopped once the new one shows and the main thread has gone idle (only
     * paused under a see-through one).
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        settle();
        ActivityController<?> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null)
            below.pause();
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        screens.add(c);
        T a = c.setup().get();
        if (below != null && !seeThrough(a)) {
            untilIdle();
            below.stop();
            stopped.add(below.get());
        }
        idle();
        return a;
    }

    /**
     * Lets the main thread run until it has stayed idle for a moment (60 ms; 2 s at most), so that
     * what other threads post to it meanwhile (a server's answer) runs too: a device stops the
     * screen below only once the new one's main thread is idle.
     */
    private static void untilIdle() {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 100 && quiet < 3; i++) {
            main.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = main.isIdle() ? quiet + 1 : 0;
        }
    }

    /** A translucent or floating screen lets the one below show through: that one is paused, not stopped. */
    private static boolean seeThrough(Activity a) {
        android.content.res.TypedArray t = a.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean through = t.getBoolean(0, false) || t.getBoolean(1, false);
        t.recycle();
        return through;
    }

    /**
     * Screens that finished leave, as on a device: the top one is paused, the screen below comes
     * back (started again if it was stopped, and resumed), then, once the main thread is idle, the
     * finished ones are stopped and destroyed.
     */
    private static void settle() {
        ActivityController<?> top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (top == null || !top.get().isFinishing()) {
            return;
        }
        top.pause();
        List<ActivityController<?>> done = new ArrayList<>();
        for (ActivityController<?> c : screens)
            if (c.get().isFinishing())
                done.add(c);
        screens.removeAll(done);
        if (!screens.isEmpty()) {
            ActivityController<?> back = screens.get(screens.size() - 1);
            if (stopped.remove(back.get()))
                back.restart();
            back.resume();
        }
        untilIdle();
        for (ActivityController<?> c : done) {
            if (!stopped.remove(c.get()))
                c.stop();
            c.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app last asked for (the next started intent), if any. */
    @SuppressWarnings("unchecked")
    public static Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null)
            return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Lets the main looper run; a screen that finished meanwhile leaves (see settle). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing())
            settle();
    }

    /** Lets the main looper and the stand-ins' threads run until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(20);
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The texts a screen shows: its window's visible text, then each dialog shown over it. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && owner(d) == activity)
                collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * A new user's way in, as on a device: the launcher screen, the privacy consent on the login
     * choice, then the SDK's phone login (the SDK stand-in signs a new account in), to the main
     * screen. Returns the main screen (straight away when a user is still signed in).
     */
    public static Activity signIn() throws Exception {
        freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity login = fromLauncher();
        if (!(login instanceof com.milelia.murdermystery.module.user.activity.ChooseLoginActivity))
            return login; // signed in by an earlier test of this sandbox: the main screen
        clickText(login, login.getString(com.milelia.murdermystery.R.string.dialog_agree));
        tap(login.findViewById(com.milelia.murdermystery.R.id.view_phone));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Starts the launcher screen and follows it to the screen the app goes to (past the splash advert). */
    private static Activity fromLauncher() throws Exception {
        launch(com.milelia.murdermystery.activity.SplashActivity.class, null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = follow();
        if (next instanceof com.milelia.murdermystery.activity.AdvertiseActivity) {
            // the splash advert: its countdown ends on the next screen
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            next = follow();
        }
        return next;
    }

    /**
     * The app's process is killed and the launcher starts it again, as on a device: its screens
     * and what the process kept in memory are gone (see processGone; also the IM manager, whose
     * init starts the IM client once a process, the app's own record of its screens, and the IM
     * client's listeners, the old manager's among them), a new application is created and its
     * onCreate runs, and what the device keeps stays (preferences, files, the IM library's kept
     * sign-in). Returns the screen the app goes to from the launcher screen.
     */
    public static Activity restart() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            ; // the screens the old process asked for go with it
        processGone();
        // the IM manager starts the IM client (and its auto-login) in its init, which runs once a process
        ReflectionHelpers.setStaticField(com.milelia.murdermystery.easeui.EaseManager.class, "instance", null);
        // the app's own list and count of its screens (the old ones are gone)
        ReflectionHelpers.setStaticField(com.milelia.murdermystery.utils.ActivityStack.class, "instance", null);
        ReflectionHelpers.setStaticField(com.milelia.murdermystery.utils.ActivityTracker.class, "startedCount", 0);
        // nor do the old screens and the old manager still listen to the IM client
        com.hyphenate.chat.EMClient im = com.hyphenate.chat.EMClient.getInstance();
        for (Object[] listeners : new Object[][] {{im.chatManager(), "messageListeners"}, {im.chatManager(), "conversationListeners"},
                {im.chatroomManager(), "listeners"}})
            ReflectionHelpers.<List<?>>getField(listeners[0], (String) listeners[1]).clear();
        newApplication();
        return fromLauncher();
    }

    /**
     * A new process's application: a new instance of the app's class on a new context of its
     * package, made the current application, then started as the process starts it (the
     * manifest's providers, then its onCreate: see ShadowAppInstrumentation).
     */
    private static void newApplication() throws ReflectiveOperationException {
        Application old = RuntimeEnvironment.getApplication();
        Object thread = RuntimeEnvironment.getActivityThread();
        Object apk = ReflectionHelpers.getField(old.getBaseContext(), "mPackageInfo");
        Context context = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ContextImpl"), "createAppContext",
                ClassParameter.from(thread.getClass(), thread), ClassParameter.from(apk.getClass(), apk));
        ReflectionHelpers.setField(context, "mClassLoader", old.getClassLoader());
        Application app = old.getClass().getDeclaredConstructor().newInstance();
        shadowOf(app).callAttach(context);
        ReflectionHelpers.callInstanceMethod(context, "setOuterContext", ClassParameter.from(Context.class, app));
        ReflectionHelpers.setField(apk, "mApplication", app);
        ReflectionHelpers.setField(thread, "mInitialApplication", app);
        RuntimeEnvironment.application = app;
        // the utility library's provider tells it of the new application before onCreate
        com.blankj.utilcode.util.Utils.init(app);
        ShadowInstrumentation.getInstrumentation().callApplicationOnCreate(app);
    }

    /** The app's repeat-tap guard forgets the last tap, so that the next one counts as a user's. */
    public static void forgetLastTap() throws ReflectiveOperationException {
        for (String name : new String[] {"lastClickTime", "lastIntervalClickTime"}) {
            java.lang.reflect.Field f = com.milelia.murdermystery.utils.CommonUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    /**
     * A device that has just installed the app: what an earlier test of this sandbox left in the
     * app's kept settings (consent, signed-in user, cached adverts) and the IM library's kept
     * sign-in are gone, and so is what its process kept in memory (see processGone); the
     * settings are read again from this test's application.
     */
    public static void freshInstall() throws ReflectiveOperationException {
        processGone();
        java.io.File[] adverts = new java.io.File(com.milelia.murdermystery.activity.AdvertiseActivity.Companion
                .getAdvertiseCacheDir()).listFiles();
        for (java.io.File f : adverts == null ? new java.io.File[0] : adverts)
            f.delete();
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        // The utility library keeps the sandbox's first application (and its screens) unless told of this one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * What the app's process kept in memory goes with it: the kept settings' readers (the
     * settings are read again), its last tap time, its screens, the IM client's connection
     * listeners and the event bus's screens, the newbie choice, the game room's flags and the
     * SDK's floating ball.
     */
    private static void processGone() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[] {com.milelia.murdermystery.utils.preferences.AppConfigPreferences.class,
                com.milelia.murdermystery.utils.preferences.UserInfoPreferences.class,
                com.milelia.murdermystery.utils.preferences.GamePreferences.class}) {
            // the reader is replaced by one of this application, not cleared: a request the last test
            // left running may be building an instance meanwhile and keep it, and must find a reader
            java.lang.reflect.Field reader = c.getDeclaredField("sharedPreferences");
            reader.setAccessible(true);
            reader.set(null, RuntimeEnvironment.getApplication().getSharedPreferences(
                    (String) c.getField("PREFS_NAME").get(null), Context.MODE_PRIVATE));
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        forgetLastTap();
        // nor are an earlier test's screens on its stack
        screens.clear();
        stopped.clear();
        java.lang.reflect.Field listeners = com.hyphenate.chat.EMClient.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(com.hyphenate.chat.EMClient.getInstance())).clear();
        // nor do an earlier test's screens still take the event bus's events
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet()))
            if (s instanceof Activity || s instanceof androidx.fragment.app.Fragment)
                bus.unregister(s);
        // the newbie choice is kept until it is answered; a new process starts without it
        java.lang.reflect.Field guide = com.milelia.murdermystery.dialog.GuideStartDialog.class.getDeclaredField("instance");
        guide.setAccessible(true);
        guide.set(null, null);
        // nor in a game room (which silences notifications)
        com.milelia.murdermystery.utils.Constants.sFlagOne = false;
        com.milelia.murdermystery.utils.Constants.sInWaitRoom = false;
        com.milelia.murdermystery.friend.activity.SystemMessageActivity.isForeground = false;
        // nor does the SDK's floating ball float over this test's screens (a new process has none)
        app.pay.core.YkhwApiFactory.getInstance().stopFloating(RuntimeEnvironment.getApplication());
    }

    /**
     * Taps tab i of the main screen's bottom bar and lets the page scroll in (one frame drawn
     * after the scroll's time), so that its page is the one shown.
     */
    public static void tab(Activity main, int i) {
        tap(((com.google.android.material.tabs.TabLayout) main.findViewById(com.milelia.murdermystery.R.id.tabLayout)).getTabAt(i)
                .getCustomView());
        frame(main);
    }

    /** Lets a second pass (delayed moves, scroll animations) and draws one frame of the screen. */
    public static void frame(Activity screen) {
        frame(screen.getWindow().getDecorView());
    }

    private static void frame(View decor) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
            c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Taps a view as a user can: it must be shown, have a size and lie (in part) on the screen (a
     * view that no user sees or reaches fails the tap; a test scrolls to one off the screen first,
     * as a user does). A view not laid out yet gets the screen's next frames first; one already shown
     * is tapped as it is (a frame could bind a list's row to another item).
     */
    public static void tap(View v) {
        reach(v);
        v.performClick();
    }

    /** Presses a view long as a user can: the same view a tap reaches. */
    public static void longPress(View v) {
        reach(v);
        v.performLongClick();
    }

    private static void reach(View v) {
        if (v != null && !tappable(v))
            frame(v.getRootView());
        if (v == null || !tappable(v))
            throw new AssertionError("no user can tap this view: " + v
                    + (v == null ? "" : " shown=" + v.isShown() + " size=" + v.getWidth() + "x" + v.getHeight()
                    + " on screen=" + v.getGlobalVisibleRect(new android.graphics.Rect())));
    }

    /**
     * Pulls a list's refresh layout as a finger does: down at `from` (a share of its height), eleven
     * moves of `dy` px (up below 0, down above 0), then up.
     */
    public static void pull(View v, float from, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 11 ? 1 : 2,
                    v.getWidth() / 2f, v.getHeight() * from + i * dy, 0));
    }

    /** Scrolls the view's scrolling parents (lists, scroll views) until it shows on the screen, as a user does. */
    public static void scrollTo(View v) {
        if (v != null && v.isShown() && !v.getGlobalVisibleRect(new android.graphics.Rect()))
            frame(v.getRootView()); // a page still sliding in (a tab just tapped) settles first
        if (v != null && v.isShown() && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle();
        }
    }

    /**
     * Scrolls the lists and scroll views on the screen down a page at a time, as a user looking for
     * a row does, until a view with this text shows on the screen; returns it, or null.
     */
    public static View scrollToText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        for (int page = 0; page < 30; page++) {
            View v = withText(root, text);
            if (v != null) {
                scrollTo(v);
                return v;
            }
            List<View> lists = new ArrayList<>();
            scrollables(root, lists);
            if (lists.isEmpty())
                return null;
            for (View list : lists)
                list.scrollBy(0, list.getHeight() / 2);
            frame(activity);
        }
        return null;
    }

    private static void scrollables(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect()))
            return;
        if (v.canScrollVertically(1))
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                scrollables(((ViewGroup) v).getChildAt(i), out);
    }

    private static boolean tappable(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Clicks the shown view (a dialog's first) whose text is this, as a user's tap does. */
    public static boolean clickText(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && owner(d) == activity)
                roots.add(d.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View v = withText(root, text);
            if (v != null) {
                tap(v);
                idle();
                return true;
            }
        }
        return false;
    }

    /** The view with this text that shows on the screen, else the first one laid out (one a user scrolls to). */
    public static View withText(View v, String text) {
        View shown = withText(v, text, true);
        return shown != null ? shown : withText(v, text, false);
    }

    private static View withText(View v, String text, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect()))
            return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()))
            return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text, onScreen);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect()))
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0)
                out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }
}
