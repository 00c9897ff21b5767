/*
 * Tests friend management through the UI. One test searches a user by nick and sends him a friend
 * request; the other sets a remark on a friend, deletes him and asks again from his page. The
 * static helpers befriend, friendPage and menu are also used by BlacklistTest. befriend seeds the
 * two mirror rows of a friendship, friendPage opens a friend's page from the friends list, and
 * menu picks an entry from that page's more-menu. Results are checked in the store through
 * AppHost.waitFor, because the app's requests finish after the tap returns.
 */
package com.milelia.murdermystery.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.activity.SearchActivity;
import com.milelia.murdermystery.chat.activity.SearchResultActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Friends (J33): a user found by name and asked to be a friend; a friend remarked and deleted from his page. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Activity main;
    private Store store;
    private long me;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
        me = Long.parseLong(CommonUtil.getUserId());
    }

    /**
     * Writes one row per direction, keyed "user:friend". For example, me 7 and friend 10001 give
     * the keys "7:10001" and "10001:7", with userId and friendId set to match each key.
     */
    static void befriend(Store store, long me, long friend) {
        for (long[] pair : new long[][] {{me, friend}, {friend, me}}) {
            JsonObject f = new JsonObject();
            f.addProperty("key", pair[0] + ":" + pair[1]);
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            store.insert("friends", null, f);
        }
    }

    /** The friend's own page, opened from his row in the friends list. */
    static Activity friendPage(Activity friends, String nick) throws Exception {
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(friends).contains(nick)));
        ChatTest.tapLater();
        // Taps the row around the chat icon rather than the icon itself, which would open the chat
        // instead of the page.
        AppHost.tap((android.view.View) ChatTest.inRow(friends, nick, R.id.iv_chat).getParent());
        Activity page = AppHost.follow();
        assertTrue(page instanceof HomePageActivity);
        // Waiting for the nick on the page ensures its data has loaded before callers open its
        // menu.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(page).contains(nick)));
        return page;
    }

    /** Taps the page's "more" button and the menu entry of that text. */
    static void menu(Activity page, String entry) throws Exception {
        AppHost.tap(page.findViewById(R.id.iv_more));
        // The menu is read from the popup Robolectric recorded last, so this must directly follow
        // the more tap.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.tap(com.milelia.murdermystery.circle.DiscoverTest.withText(menu, entry));
        // Idling lets the chosen entry's action, such as opening a dialog, run before the caller
        // goes on.
        AppHost.idle();
    }

    @Test
    public void searchAUserAndAskHimToBeAFriend() throws Exception {
        Activity friends = ChatTest.openFriends(main);
        // The title bar's second child is the button that the next assertion expects to open
        // SearchActivity.
        AppHost.tap(((ViewGroup) friends.findViewById(R.id.title_bar)).getChildAt(1));
        Activity search = AppHost.follow();
        assertTrue(search instanceof SearchActivity);
        ChatTest.tapLater();
        AppHost.tap(search.findViewById(R.id.ll_search));
        Activity results = AppHost.follow();
        assertTrue(results instanceof SearchResultActivity);
        EditText box = results.findViewById(R.id.et_search);
        box.setText("Yui");
        // The search is started through the editor action, as the keyboard's search key would
        // start it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> com.milelia.murdermystery.circle.DiscoverTest.withText(results.findViewById(R.id.rv_result), "Yui") != null));
        assertTrue(AppHost.visibleText(results).toString(), AppHost.visibleText(results).contains(results.getString(R.string.cancel)));
        TextView apply = (TextView) ChatTest.inRow(results.findViewById(R.id.rv_result), "Yui", R.id.tv_handle_status);
        ChatTest.tapLater();
        AppHost.tap(apply);
        // A waiting request has status 0; the test expects the "Yui" row to belong to user 10004.
        assertTrue(AppHost.waitFor(() -> !store.all("friendApplies", a -> a.get("userId").getAsLong() == me
                && a.get("fid").getAsLong() == 10004 && a.get("status").getAsInt() == 0).isEmpty()));
        // The row now reads that the application waits.
        assertTrue(AppHost.waitFor(() -> {
            // Drawing a frame rebinds the result list, so the row's status text reflects the
            // request just made.
            AppHost.frame(results);
            return results.getString(R.string.applying).equals(((TextView) ChatTest.inRow(results.findViewById(R.id.rv_result),
                    "Yui", R.id.tv_handle_status)).getText().toString());
        }));
    }

    @Test
    public void remarkAndDeleteAFriendFromHisPage() throws Exception {
        befriend(store, me, 10001);
        Activity page = friendPage(ChatTest.openFriends(main), "Mika");
        // a remark is cut at the 10 characters the dialog counts
        menu(page, page.getString(R.string.add_remark));
        android.app.Dialog remark = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText box = remark.findViewById(R.id.et);
        box.setText("Mika from the lighthouse");
        // The field keeps only the first 10 characters, so the trailing space of "Mika from " is
        // still there.
        assertEquals("Mika from ", box.getText().toString());
        AppHost.tap(remark.findViewById(R.id.btn_cr_confirm));
        assertTrue(AppHost.waitFor(() -> store.find("aliases", "key", me + ":10001") != null));
        // The saved alias has no trailing space, so the text is trimmed between the field and the
        // store.
        assertEquals("Mika from", store.find("aliases", "key", me + ":10001").get("alias").getAsString());
        menu(page, page.getString(R.string.delete_friend));
        assertTrue(AppHost.waitFor(() -> store.find("friends", "key", me + ":10001") == null));
        // Deletion must remove the mirror row as well as my own.
        assertFalse(store.find("friends", "key", "10001:" + me) != null);
        // the page's button now asks him to be a friend again, and does so
        TextView button = page.findViewById(R.id.btnSendMsg);
        // endsWith lets the button text carry a prefix before the apply label.
        assertTrue(AppHost.waitFor(() -> button.getText().toString().endsWith(page.getString(R.string.apply_add_friend))));
        AppHost.tap(button);
        assertTrue(AppHost.waitFor(() -> !store.all("friendApplies", a -> a.get("userId").getAsLong() == me
                && a.get("fid").getAsLong() == 10001).isEmpty()));
        // Mika's invitations keep no record of it for later tests
        for (JsonObject a : store.all("friendApplies", a -> a.get("userId").getAsLong() == me && a.get("fid").getAsLong() == 10001)) {
            // Removes each request made here, and an invite with the same id, so later tests do
            // not find a pending request from me to Mika.
            store.remove("friendApplies", "id", a.get("id").getAsLong());
            store.remove("invites", "id", a.get("id").getAsLong());
        }
    }
}
