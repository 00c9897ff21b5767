package com.milelia.murdermystery.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab's way in for the tests of its jobs: sign in, open the tab, tap rows as a user does. */
final class Mine {
    private Mine() {
    }

    /**
     * The app takes two taps closer than 500 ms on the wall clock as one (CommonUtil.isFastClick):
     * a user's taps are further apart.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        try {
            java.lang.reflect.Field f = CommonUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            long wait = f.getLong(null) + 510 - System.currentTimeMillis();
            if (wait > 0)
                Thread.sleep(wait);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a new user in and opens the Mine tab; returns the main screen once its rows are listed. */
    static Activity open() throws Exception {
        // the rows start their screens from the top activity the utilities track: this test's application's
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        Activity main = AppHost.signIn();
        AppHost.tab(main, 3);
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.rv_mine);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The signed-in user's record on the game server. */
    static JsonObject me() {
        return AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
    }

    /** Taps the shown view with this text (a dialog's first), or the nearest parent that takes taps. */
    static boolean tap(Activity a, String text) {
        settle(); // a list may bind its rows again meanwhile: the row is found as it is tapped
        View v = find(a, text);
        return tap(v != null ? v : AppHost.scrollToText(a, text)); // a row below the screen is scrolled to
    }

    /** Taps the view with this text inside root (a page of several on screen), or its nearest parent that takes taps. */
    static boolean tapIn(View root, String text) {
        settle();
        return tap(find(root, text));
    }

    private static boolean tap(View v) {
        while (v != null && !v.hasOnClickListeners())
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null)
            return false;
        AppHost.scrollTo(v);
        AppHost.tap(v);
        AppHost.idle();
        return true;
    }

    /** Taps a view by id, or the nearest parent that takes taps. */
    static void tap(Activity a, int id) {
        settle();
        View v = a.findViewById(id);
        while (v != null && !v.hasOnClickListeners())
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        AppHost.scrollTo(v);
        AppHost.tap(v);
        AppHost.idle();
    }

    /** Taps a row and starts the screen it asked for. */
    static Activity go(Activity from, String text) throws Exception {
        if (!tap(from, text))
            throw new AssertionError("no " + text + " on " + AppHost.visibleText(from));
        return AppHost.follow();
    }

    /** Waits (frames drawn, as on a device; 30 s at most: the server answers slowly on a busy machine) until a view with this text shows. */
    static boolean waitText(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 3; i++)
            if (AppHost.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return find(a, text) != null || AppHost.scrollToText(a, text) != null;
            }))
                return true;
        return false;
    }

    static View find(Activity a, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && owner(d) == a)
                roots.add(d.getWindow().getDecorView());
        roots.add(a.getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text);
            if (v != null)
                return v;
        }
        return null;
    }

    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
            c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The view with this text that shows on the screen, else the first one laid out (a row a user scrolls to). */
    static View find(View v, String text) {
        return AppHost.withText(v, text);
    }
}
