/*
 * Robolectric tests that drive the signed-in app through its script screens: the library reached
 * from the home tab, its filters and search, a script's page with comments, likes and
 * subscription, buying with coins or diamonds, and a script deep link. Each test starts with
 * AppHost.signIn(), and calls AppHost.follow() after every tap that starts a screen to get that
 * screen. The tests then check both what is drawn and the in-process game store, whose user record
 * me() reads and edits. The shared helpers space out taps, locate list rows and dialogs, and run
 * the purchase flow in a fixed order.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/**
 * The script library (J18) and buying a script (J19), reached from the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptJobsTest {

    /** The app drops a second tap within half a second: a user's pause between taps. */
    static void pause() throws InterruptedException {
        // 600 ms clears the half-second window by 100 ms, so the next tap counts as a new one.
        Thread.sleep(600);
    }

    static JsonObject me() {
        // Tests change balances through the returned record and expect the following purchase to
        // see the change, so they use this object rather than a copy.
        return AppHost.game().store().find("users", "userId", CommonUtil.getUserId());
    }

    static RecyclerView.ViewHolder item(RecyclerView list, int position) throws InterruptedException {
        // The adapter must hold more than position items before the holder is asked for; for
        // position 0 that means at least one row.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        return com.milelia.murdermystery.fragment.HomeJobsTest.shown(list, position);
    }

    static String text(Activity a, int id) {
        // String.valueOf turns the CharSequence into a String, so callers can compare with equals.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** Opens a script from the home tab's recommended list, as a tap on its row does. */
    public static Activity openFromHome(Activity main, String name) throws Exception {
        RecyclerView home = main.findViewById(R.id.rv_index);
        // The recommended list loads asynchronously, so the loop below only starts once more than
        // ten rows exist.
        assertTrue(AppHost.waitFor(() -> home.getAdapter().getItemCount() > 10));
        // The scan starts at position 8 and runs to the end, so rows before 8 are never examined.
        for (int i = 8; i < home.getAdapter().getItemCount(); i++) {
            View row = item(home, i).itemView;
            TextView title = row.findViewById(R.id.tv_script_name);
            // Rows without a tv_script_name view give null here and are skipped.
            if (title != null && name.contentEquals(title.getText())) {
                // Without the pause, a tap right after an earlier one would be dropped and
                // follow() would find no new screen.
                pause();
                AppHost.tap(row);
                Activity info = AppHost.follow();
                // The info screen fills its title only after its data arrives, so the name is
                // waited for rather than read at once.
                assertTrue(AppHost.waitFor(() -> name.equals(text(info, R.id.tv_script_name))));
                return info;
            }
        }
        // This is reached only when no row from 8 onward carries the name.
        throw new AssertionError("no " + name + " on the home tab");
    }

    static Dialog shownDialog() {
        // The first dialog that is both showing and has the common positive button is taken; null
        // when none, which callers that tap at once do not check.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.btn_common_positive) != null)
                return d;
        return null;
    }

    static boolean shows(FragmentActivity a, Class<? extends Fragment> type) {
        // isInstance also matches subclasses of the given type.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return true;
        return false;
    }

    /** Buys the open script through its bottom button, the edition dialog and the confirmation. */
    static void buy(Activity info) throws Exception {
        // The order is fixed: the bottom button opens a dialog holding tv_buy, then tapping it
        // leads to the confirmation with the common positive button.
        pause();
        AppHost.tap(info.findViewById(R.id.ll_right));
        // The wait requires tv_buy on the latest dialog, so an earlier dialog still in
        // ShadowDialog's record cannot satisfy it.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        AppHost.idle();
        // AppHost.idle() above lets the confirmation appear; if it has not, shownDialog() returns
        // null and this line throws.
        AppHost.tap(shownDialog().findViewById(R.id.btn_common_positive));
        AppHost.idle();
    }

    @Test
    public void browsesSearchesAndFollowsAScript() throws Exception {
        Activity main = AppHost.signIn();
        RecyclerView home = main.findViewById(R.id.rv_index);
        assertTrue(AppHost.waitFor(() -> home.getAdapter().getItemCount() > 10));
        // the last row of the recommended scripts opens the library
        AppHost.tap(item(home, home.getAdapter().getItemCount() - 1).itemView);
        Activity library = AppHost.follow();
        assertTrue(library instanceof NewScriptRepositoryActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(library).contains("Winter Train")));
        // a filter's option narrows the list to the scripts of its value; picked again, all come back
        RecyclerView scripts = library.findViewById(R.id.choose_script_rv);
        // The unfiltered count is kept so the test can check that clearing a filter brings every
        // script back.
        int every = scripts.getAdapter().getItemCount();
        pick(library, "1 player");
        assertTrue(AppHost.waitFor(() -> scripts.getAdapter().getItemCount() == 1));
        assertEquals("The Last Letter", String.valueOf(((TextView) item(scripts, 0).itemView.findViewById(R.id.tv_script_name)).getText()));
        // Picking the same option a second time clears it, as the count returning to every shows.
        pick(library, "1 player");
        assertTrue(AppHost.waitFor(() -> scripts.getAdapter().getItemCount() == every));
        // an option further along its group shows beside the first one
        pick(library, "Thriller");
        assertTrue(AppHost.waitFor(() -> scripts.getAdapter().getItemCount() == 1));
        assertEquals("Winter Train", String.valueOf(((TextView) item(scripts, 0).itemView.findViewById(R.id.tv_script_name)).getText()));
        // "All themes" resets the theme filter that "Thriller" set.
        pick(library, "All themes");
        assertTrue(AppHost.waitFor(() -> scripts.getAdapter().getItemCount() == every));

        // The search screen opens from the second child (index 1) of the library's title bar.
        AppHost.tap(((ViewGroup) library.findViewById(R.id.titlebar)).getChildAt(1));
        Activity search = AppHost.follow();
        ((EditText) search.findViewById(R.id.et_inputSearch)).setText("Light");
        AppHost.tap(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.recycle_view);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(search).contains("The Lighthouse")));
        // Read only after the wait above, so a missing "Winter Train" means it was filtered out,
        // not that the list was still loading.
        assertFalse(AppHost.visibleText(search).contains("Winter Train"));

        pause();
        AppHost.tap(item(found, 0).itemView);
        Activity info = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> "The Lighthouse".equals(text(info, R.id.tv_script_name))));
        assertEquals("8.6", text(info, R.id.tv_now_score));

        // the players' comments, and a like for one
        RecyclerView comments = info.findViewById(R.id.viewPager).findViewById(R.id.recycle_view);
        View comment = item(comments, 0).itemView;
        assertEquals("A great night out.", String.valueOf(((TextView) comment.findViewById(R.id.tv_content)).getText()));
        // The like control is scrolled into view before it is tapped.
        AppHost.scrollTo(comment.findViewById(R.id.ll_zan));
        AppHost.tap(comment.findViewById(R.id.ll_zan));
        Store store = AppHost.game().store();
        long me = Long.parseLong(CommonUtil.getUserId());
        // Wrapping the user id in a JsonPrimitive lets JsonArray.contains compare it with the
        // numbers stored in likedBy.
        assertTrue(AppHost.waitFor(() -> store.find("evaluations", "id", 1).getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(me))));
        assertTrue(AppHost.waitFor(() -> "1".equals(String.valueOf(((TextView) comments.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_zan)).getText()))));

        // subscribe, then cancel it through the confirmation
        // (scrolled down to the comments, the page shows its small subscribe button in the title bar)
        View notice = info.findViewById(R.id.tv_notice).isShown() ? info.findViewById(R.id.tv_notice) : info.findViewById(R.id.tv_notice_small);
        AppHost.tap(notice);
        // One subscription row for this user proves the first tap subscribed.
        assertTrue(AppHost.waitFor(() -> store.all("subscriptions", s -> s.get("userId").getAsLong() == me).size() == 1));
        assertTrue(AppHost.waitFor(() -> shownDialog() != null));
        // A dialog follows subscribing and is closed with its positive button.
        AppHost.tap(shownDialog().findViewById(R.id.btn_common_positive));
        AppHost.tap(notice);
        // The second tap on the same button asks for confirmation; this test expects the
        // subscription to be gone after the negative button is pressed.
        AppHost.tap(shownDialog().findViewById(R.id.btn_common_negative));
        assertTrue(AppHost.waitFor(() -> store.all("subscriptions", s -> s.get("userId").getAsLong() == me).isEmpty()));

        // the Comments tab loads all comments; one opens its detail, with its Reply control
        View commentsTab = ((com.google.android.material.tabs.TabLayout) info.findViewById(R.id.tablayout)).getTabAt(1).view;
        AppHost.scrollTo(commentsTab);
        AppHost.tap(commentsTab);
        // The all-comments fragment is the one whose arguments set is_all_comment; get() throws if
        // no such fragment exists.
        RecyclerView all = ((FragmentActivity) info).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getBoolean("is_all_comment")).findFirst().get().getView().findViewById(R.id.recycle_view);
        View content = item(all, 0).itemView.findViewById(R.id.tv_content);
        AppHost.scrollTo(content);
        AppHost.forgetLastTap(); // a user's second tap comes later than the screens' guard against repeats
        AppHost.tap(content);
        // The started intent is peeked, not consumed, so follow() can still take it.
        assertTrue(AppHost.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null));
        Activity detail = AppHost.follow();
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(detail).contains(detail.getString(R.string.reply))));
    }

    /** Picks an option of the library's filters by its words, as a tap on it does (the filters stand on the screen). */
    static void pick(Activity library, String option) {
        // The tap goes to the text view's parent, the view that receives the option's clicks.
        AppHost.tap((View) AppHost.withText(library.getWindow().getDecorView(), option).getParent());
    }

    @Test
    public void theSinglePlayLibraryListsTheScriptsPlayedAlone() throws Exception {
        Activity main = AppHost.signIn();
        pause();
        // Row 4 of the home screen opens the single-play library.
        AppHost.tap(com.milelia.murdermystery.fragment.HomeJobsTest.row(main, 4));
        Activity library = AppHost.follow();
        assertTrue(library instanceof NewScriptRepositoryActivity);
        RecyclerView scripts = library.findViewById(R.id.choose_script_rv);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(library).contains("The Last Letter")));
        // Only "The Last Letter" is expected there, so the list must hold exactly one row.
        assertEquals(1, scripts.getAdapter().getItemCount());
    }

    @Test
    public void buysWithCoinsAndIsSentToTopUpWhenShort() throws Exception {
        Activity main = AppHost.signIn();
        Activity info = openFromHome(main, "Winter Train");
        // The bottom button first shows the 300-coin price of "Winter Train".
        assertEquals(info.getString(R.string.format_pay_m_coins, 300), text(info, R.id.tv_right));

        // 100 coins do not pay 300: nothing is bought and the coin top-up opens
        buy(info);
        // The user's 100 coins fall short of 300, so the coin top-up dialog opens instead.
        assertTrue(AppHost.waitFor(() -> shows((FragmentActivity) info, MCoinChargeDialog.class)));
        // The balance stays at 100: nothing was charged.
        assertEquals(100, me().get("coin").getAsLong());

        // With 500 coins the same purchase goes through: 500 − 300 leaves 200.
        me().addProperty("coin", 500);
        buy(info);
        Store store = AppHost.game().store();
        long user = Long.parseLong(CommonUtil.getUserId());
        // Ownership is checked in the store's owned table for this user and scriptId 2.
        assertTrue(AppHost.waitFor(() -> !store.all("owned", o -> o.get("userId").getAsLong() == user
                && o.get("scriptId").getAsLong() == 2).isEmpty()));
        assertEquals(200, me().get("coin").getAsLong());
        // the bottom button now starts a game instead of asking for coins
        assertTrue(AppHost.waitFor(() -> !info.getString(R.string.format_pay_m_coins, 300).equals(text(info, R.id.tv_right))));

        // a diamond script with no diamonds opens the diamond top-up, which buys nothing unpaid
        info.finish();
        Activity glass = openFromHome(main, "Glass Garden");
        buy(glass);
        assertTrue(AppHost.waitFor(() -> shows((FragmentActivity) glass, DiamondChargeDialog.class)));
        // Read straight after the top-up shows: no owned row for scriptId 3 exists.
        assertTrue(store.all("owned", o -> o.get("userId").getAsLong() == user && o.get("scriptId").getAsLong() == 3).isEmpty());

        // with 60 diamonds the 50-diamond script is bought and paid
        me().addProperty("diamond", 60);
        ((androidx.fragment.app.DialogFragment) ((FragmentActivity) glass).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiamondChargeDialog).findFirst().get()).dismiss();
        buy(glass);
        assertTrue(AppHost.waitFor(() -> !store.all("owned", o -> o.get("userId").getAsLong() == user
                && o.get("scriptId").getAsLong() == 3).isEmpty()));
        // 60 diamonds less the 50-diamond price leaves 10.
        assertEquals(10, me().get("diamond").getAsLong());
    }

    @Test
    public void aBoughtSingleRoleScriptOffersItsStartButton() throws Exception {
        Activity main = AppHost.signIn();
        JsonObject letter = AppHost.game().store().find("scripts", "scriptId", 4);
        // Script 4 is made to cost 80 coins for this test alone; the finally block below sets it
        // back.
        letter.addProperty("getCondition", 2);
        letter.addProperty("getConditionValue", "80");
        letter.addProperty("originGetConditionValue", 80);
        try {
            // 100 coins cover the 80-coin price and leave 20.
            me().addProperty("coin", 100);
            pause();
            AppHost.tap(com.milelia.murdermystery.fragment.HomeJobsTest.row(main, 4));
            Activity library = AppHost.follow();
            RecyclerView.ViewHolder row = item(library.findViewById(R.id.choose_script_rv), 0);
            pause();
            // Clears the app's record of the last tap, so the tap on the library row is not
            // dropped as a repeat.
            AppHost.forgetLastTap();
            AppHost.tap(row.itemView);
            Activity info = AppHost.follow();
            String pay = info.getString(R.string.format_pay_m_coins, 80);
            assertTrue(AppHost.waitFor(() -> pay.equals(text(info, R.id.tv_right))));
            buy(info);
            assertTrue(AppHost.waitFor(() -> me().get("coin").getAsLong() == 20));
            // the bought script is played alone: the button starts it and asks for no coins
            assertTrue(AppHost.waitFor(() -> !pay.equals(text(info, R.id.tv_right))));
        } finally {
            // Runs even if an assertion fails, putting script 4 back to no purchase condition.
            letter.addProperty("getCondition", 0);
            letter.addProperty("getConditionValue", "0");
            letter.addProperty("originGetConditionValue", 0);
        }
    }

    @Test
    public void aScriptLinkOpensTheScript() throws Exception {
        AppHost.signIn();
        // The link names scriptId 2, the script shown as "Winter Train".
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("yoka://openscriptinfo?scriptId=2"));
        AppHost.launch(com.milelia.murdermystery.activity.SplashActivity.class, link);
        assertTrue(AppHost.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null));
        Activity next = AppHost.follow();
        // The splash may show an advert first; the test handles both paths.
        if (next instanceof com.milelia.murdermystery.activity.AdvertiseActivity) {
            // the splash advert: its countdown ends on the main screen
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            next = AppHost.follow();
        }
        assertTrue(String.valueOf(next), next instanceof com.milelia.murdermystery.activity.MainActivity);
        // The main screen then forwards the link to the script's info screen.
        Activity info = AppHost.follow();
        assertTrue(String.valueOf(info), info instanceof NewScriptInfoActivity);
        assertTrue(AppHost.waitFor(() -> "Winter Train".equals(text(info, R.id.tv_script_name))));
    }
}
