/*
 * Covers the screens reached from entries on the Messages tab: system messages and friend
 * invitations. Tests seed the store with a reward message, with a message the server then deletes,
 * or with a request sent as another user through AppHost.fromDeviceOf. They then drive the screens
 * and check the store. message builds an unread, unclaimed row for the signed-in user, and
 * openMessages reaches the list through its entry on tab 2. The pull-down test puts back, in a
 * finally block, the messages it removed, so that later tests still find them.
 */
package com.milelia.murdermystery.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.friend.activity.SystemMessageActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** System messages (J35): a message with a reward, read on its screen and its reward claimed. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    private Activity main;
    private Store store;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
    }

    /** An unread system message of mine, valid for years. */
    private static JsonObject message(String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", Long.parseLong(CommonUtil.getUserId()));
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("type", 1);
        m.addProperty("read", false);
        // "get" false marks the reward as unclaimed; the claim test waits for it to turn true.
        m.addProperty("get", false);
        m.addProperty("createdAt", "2026-12-01 12:00:00");
        m.addProperty("sendAt", "2026-12-01 12:00:00");
        // validTime lies far ahead, so the message is not treated as expired while the tests run.
        m.addProperty("validTime", "2099-01-01 00:00:00");
        return m;
    }

    /** The system messages, opened from the Messages tab. */
    private Activity openMessages() throws Exception {
        AppHost.tab(main, 2);
        String title = main.getString(R.string.script_small_secret);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(title)));
        ChatTest.tapLater();
        // The matched title is a label inside the entry, and its parent takes the tap.
        AppHost.tap((android.view.View) DiscoverTest.withText(main.getWindow().getDecorView(), title).getParent());
        return AppHost.follow();
    }

    @Test
    public void aRewardIsClaimedFromItsMessage() throws Exception {
        JsonObject gift = new JsonObject();
        gift.addProperty("type", "coin");
        // The reward value is a string; claiming it should add 50 to the user's coin field.
        gift.addProperty("value", "50");
        gift.addProperty("name", "Coins");
        gift.addProperty("desc", "Coins");
        JsonArray json = new JsonArray();
        json.add(gift);
        JsonObject m = message("Season prize", "Thanks for playing");
        m.add("json", json);
        // Inserting with "id" gives back the row with its assigned id, which is used to find the
        // message again after the claim.
        long id = store.insert("systemMessages", "id", m).get("id").getAsLong();
        JsonObject me = store.find("users", "userId", CommonUtil.getUserId());
        // The balance before the claim; the check after the claim expects it plus 50.
        long coins = me.get("coin").getAsLong();

        Activity messages = openMessages();
        assertTrue(messages instanceof SystemMessageActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(messages).contains("Season prize")));
        AppHost.tap(ChatTest.inRow(messages, "Season prize", R.id.btn_get_gift));
        // The message's get flag turning true marks the claim as done on the server side.
        assertTrue(AppHost.waitFor(() -> store.find("systemMessages", "id", id).get("get").getAsBoolean()));
        // the 50 coins are in the wallet
        assertEquals(coins + 50, me.get("coin").getAsLong());
    }

    @Test
    public void aPullDownShowsThatTheServerHoldsNoMessages() throws Exception {
        long me = Long.parseLong(CommonUtil.getUserId());
        JsonObject m = message("Maintenance notice", "The servers rest tonight");
        store.insert("systemMessages", "id", m);

        Activity messages = openMessages();
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(messages).contains("Maintenance notice")));
        // the server removes every message of mine, and the list is pulled down
        java.util.List<JsonObject> mine = store.all("systemMessages", x -> x.get("userId").getAsLong() == me);
        for (JsonObject x : mine) {
            store.remove("systemMessages", "id", x.get("id").getAsLong());
        }
        try {
            AppHost.pull(messages.findViewById(R.id.refreshLayout), 0.2f, 50); // down, moves down, up
            assertTrue(AppHost.waitFor(() -> !AppHost.visibleText(messages).contains("Maintenance notice")));
        } finally {
            for (JsonObject x : mine) {
                // Skips the message object m inserted by this test and restores each other object
                // that was removed.
                if (x != m) {
                    store.insert("systemMessages", "id", x);
                }
            }
        }
    }

    @Test
    public void aFriendApplicationIsAcceptedFromTheInvitations() throws Exception {
        // Mika is not my friend yet (another test of this sandbox may have made us friends).
        store.remove("friends", "key", CommonUtil.getUserId() + ":10001");
        // Both mirror rows are removed so that the request below starts from strangers.
        store.remove("friends", "key", "10001:" + CommonUtil.getUserId());
        // Mika asks me to be his friend, from his own device.
        AppHost.fromDeviceOf(10001, "api/friend/apply", "{\"fid\":" + CommonUtil.getUserId() + "}");

        AppHost.tab(main, 2);
        String title = main.getString(R.string.title_invite);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(title)));
        ChatTest.tapLater();
        AppHost.tap((android.view.View) DiscoverTest.withText(main.getWindow().getDecorView(), title).getParent());
        Activity invites = AppHost.follow();
        assertTrue(invites instanceof com.milelia.murdermystery.chat.activity.InviteActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(invites).contains("Mika")));
        ChatTest.tapLater();
        // The handle icon opens a dialog, which the next line reads from Robolectric's latest
        // dialog.
        AppHost.tap(ChatTest.inRow(invites, "Mika", R.id.iv_handle));
        // the application shows Mika's picture above his name
        assertEquals(android.view.View.VISIBLE, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_avatar).getVisibility());
        // Accepts by tapping the dialog's agree text.
        assertTrue(AppHost.clickText(invites, invites.getString(R.string.dialog_agree)));
        long me = Long.parseLong(CommonUtil.getUserId());
        // Accepting should create the friendship row keyed from me to Mika.
        assertTrue(AppHost.waitFor(() -> store.find("friends", "key", me + ":10001") != null));
    }
}
