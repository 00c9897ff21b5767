package com.milelia.murdermystery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.OperationActivitiesActivity;
import com.milelia.murdermystery.dialog.DailySignInDialog;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * The home tab (J14) and the weekly sign-in (J15), reached as a signed-in user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Signs a new user in whose account the server makes with these fields laid over its template. */
    static Activity signInWith(String fields) throws Exception {
        JsonObject template = AppHost.game().store().object("newUser");
        JsonObject saved = template.deepCopy();
        JsonParser.parseString(fields).getAsJsonObject().entrySet().forEach(e -> template.add(e.getKey(), e.getValue()));
        try {
            return AppHost.signIn();
        } finally {
            new ArrayList<>(template.keySet()).forEach(template::remove);
            saved.entrySet().forEach(e -> template.add(e.getKey(), e.getValue()));
        }
    }

    static JsonObject me() {
        return AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
    }

    /** The home list's row at a position, scrolled into view. */
    public static View row(Activity main, int position) throws InterruptedException {
        return shown(main.findViewById(R.id.rv_index), position).itemView;
    }

    /** A list's row at a position, scrolled into view and laid out (a frame drawn after the scroll). */
    public static RecyclerView.ViewHolder shown(RecyclerView list, int position) throws InterruptedException {
        assertTrue("row " + position, AppHost.waitFor(() -> {
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** What the home list shows, scrolled from its top to its end. */
    static List<String> homeText(Activity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_index);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown(list, i);
            out.addAll(AppHost.visibleText(main));
        }
        return out;
    }

    static List<String> popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> out = new ArrayList<>();
        if (popup != null && popup.isShowing())
            collect(popup.getContentView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof android.widget.TextView)
            out.add(String.valueOf(((android.widget.TextView) v).getText()).trim());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** A quick tap at a point of a view, as a finger gives it. */
    public static void tap(View v, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(30);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    @Test
    public void homeShowsTheDashboardAndOpensTheEvents() throws Exception {
        Activity main = signInWith("{guideStatus: true, taskRedPoint: true,"
                + " monthlyCardVO: {have: true, diamond: 30, remainDays: 12}}");

        // today's month-card diamonds are handed out and told in a popup
        String remain = main.getString(R.string.core_month_vip_remain_days, 12);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(remain)));
        assertEquals(30, me().get("diamond").getAsLong());
        AppHost.clickText(main, main.getString(android.R.string.ok));
        // then, on the first visit of the day, the week's sign-in sheet; the user closes it
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DailySignInDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel));
        AppHost.idle();

        // the task dot on the task entry, the news badge on the events entry
        assertEquals(View.VISIBLE, row(main, 5).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.VISIBLE, row(main, 4).findViewById(R.id.iv_news).getVisibility());
        List<String> home = homeText(main);
        assertTrue(home.toString(), home.contains(me().get("userNick").getAsString()));
        assertTrue(home.toString(), home.contains("The Lighthouse"));

        // the events: the game-centre picture's lower-left part opens them, running ones first
        View gameCentre = row(main, 7).findViewById(R.id.iivGameCenter);
        Thread.sleep(600);
        tap(gameCentre, gameCentre.getWidth() * 0.2f, gameCentre.getHeight() * 0.85f);
        Activity events = AppHost.follow();
        assertTrue(events instanceof OperationActivitiesActivity);
        RecyclerView running = events.findViewById(R.id.viewPager).findViewById(R.id.recyclerview);
        assertTrue(AppHost.waitFor(() -> running.getAdapter() != null && running.getAdapter().getItemCount() == 3));
        View third = shown(running, 2).itemView;
        Thread.sleep(600); // a user's pause: the app drops a second tap within half a second
        AppHost.tap(third.findViewById(R.id.iv_banner));
        Activity script = AppHost.follow();
        assertTrue(script instanceof NewScriptInfoActivity);
        assertEquals(1L, script.getIntent().getLongExtra("script_id", 0));
    }

    @Test
    public void worldRowShowsTheRoomsBeingPlayed() throws Exception {
        Activity main = AppHost.signIn();
        RecyclerView list = main.findViewById(R.id.rv_index);
        assertTrue(AppHost.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            RecyclerView.ViewHolder world = list.findViewHolderForAdapterPosition(2);
            return world != null && "Lighthouse night".contentEquals(
                    ((android.widget.TextView) world.itemView.findViewById(R.id.tv_value)).getText());
        }));
    }

    @Test
    public void gameCentreTakesATapGivenToTheScreen() throws Exception {
        Activity main = AppHost.signIn();
        // the first visit's guide over the world row: the user taps it away
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.ViewGroup screen = (android.view.ViewGroup) main.getWindow().getDecorView();
        for (int i = screen.getChildCount() - 1; i >= 0; i--)
            if (screen.getChildAt(i) instanceof com.syritec.general.widgets.guide.SjGuideView)
                AppHost.tap(screen.getChildAt(i));
        View gameCentre = row(main, 7).findViewById(R.id.iivGameCenter);
        AppHost.forgetLastTap();
        // the finger touches the screen, which hands the press and the release to the picture
        int[] at = new int[2];
        gameCentre.getLocationInWindow(at);
        tap(main.getWindow().getDecorView(), at[0] + gameCentre.getWidth() * 0.2f,
                at[1] + gameCentre.getHeight() * 0.85f);
        assertTrue(AppHost.follow() instanceof OperationActivitiesActivity);
    }

    @Test
    public void signsInForTodayAndGetsTheReward() throws Exception {
        Activity main = AppHost.signIn();
        View signEntry = row(main, 6);
        assertTrue(AppHost.waitFor(() -> signEntry.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE));

        Thread.sleep(600); // a user's pause: the app drops a second tap within half a second
        AppHost.tap(signEntry);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof DailySignInDialog);
        RecyclerView days = sheet.findViewById(R.id.recycle);
        assertTrue(AppHost.waitFor(() -> days.getAdapter().getItemCount() == 7));
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        View cell = shown(days, today).itemView;
        assertTrue(cell.findViewById(R.id.ll_root).isSelected());

        AppHost.tap(cell);
        // the day's reward is told, kept in the backpack, the day shows signed and the dots go
        Store store = AppHost.game().store();
        String label = store.find("signRewards", "signDayId", today + 1).getAsJsonObject("rewards").get("showLabel").getAsString();
        assertTrue(AppHost.waitFor(() -> popupText().contains(label)));
        assertEquals(1, store.all("backpack", b -> b.get("userId").getAsString().equals(CommonUtil.getUserId())
                && b.get("id").getAsLong() == 601 + today).size());
        View signed = shown(days, today).itemView;
        assertEquals(View.VISIBLE, signed.findViewById(R.id.view_sign_geted).getVisibility());
        // a signed day tapped again tells its reward and signs nothing more
        AppHost.tap(signed);
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        assertTrue(AppHost.waitFor(() -> fm.getFragments().stream().anyMatch(f -> f instanceof com.milelia.murdermystery.dialog.DailySignDetailDialog)));
        assertEquals(1, store.all("signs", g -> g.get("userId").getAsString().equals(CommonUtil.getUserId())).size());
        AppHost.tap(sheet.findViewById(R.id.iv_cancel));
        assertEquals(View.GONE, row(main, 6).findViewById(R.id.iv_dot).getVisibility());
        // started again, today signed: the home list is bound anew and the dot stays off
        Activity again = AppHost.restart();
        row(again, 6);
        AppHost.frame(again);
        assertEquals(View.GONE, row(again, 6).findViewById(R.id.iv_dot).getVisibility());
    }
}
