/*
 * Drives the app under Robolectric to check blocking between users. One test blocks a friend from
 * his page and unblocks him from the blacklist screen; the other plants a block made by the friend
 * and checks that a message to him is refused. Each test signs in, then seeds and polls the store
 * that AppHost.game() exposes, so every UI step is confirmed by the rows it leaves. Taps that
 * follow one another are spaced with ChatTest.tapLater, because the app drops taps that come too
 * soon.
 */
package com.milelia.murdermystery.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.friend.activity.BlackListActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The blacklist (J34): a user put on it from his page and taken off it again; one who blocked me gets no message. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    private Activity main;
    private Store store;
    private long me;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
        // The signed-in user's id arrives as a string; it is parsed once so that store rows, whose
        // ids are numbers, can be compared with it.
        me = Long.parseLong(CommonUtil.getUserId());
    }

    private boolean blocked(long by, long whom) {
        return !store.all("blacks", b -> b.get("userId").getAsLong() == by && b.get("blackUserId").getAsLong() == whom).isEmpty();
    }

    @Test
    public void putOnTheBlacklistAndTakenOff() throws Exception {
        // The friendship is seeded in both directions so that Mika shows in my friends list and
        // his page can be reached from it.
        FriendsTest.befriend(store, me, 10001);
        Activity friends = ChatTest.openFriends(main);
        Activity page = FriendsTest.friendPage(friends, "Mika");
        FriendsTest.menu(page, page.getString(R.string.put_to_black_list));
        assertTrue(AppHost.clickText(page, page.getString(R.string.sure)));
        // The block is sent after the confirm dialog closes, so the store is polled rather than
        // read at once.
        assertTrue(AppHost.waitFor(() -> blocked(me, 10001)));
        // Closing the page returns to the friends screen, whose blacklist entry is checked next.
        page.finish();

        // The friends screen's blacklist entry lists him, and takes him off again.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(friends).contains(friends.getString(R.string.black_list))));
        ChatTest.tapLater();
        // The matched label is a TextView inside the entry, so its parent is the view that takes
        // the tap.
        AppHost.tap((android.view.View) DiscoverTest.withText(friends.getWindow().getDecorView(), friends.getString(R.string.black_list))
                .getParent());
        Activity list = AppHost.follow();
        assertTrue(list instanceof BlackListActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(list).contains("Mika")));
        ChatTest.tapLater();
        // Walks up from the "Mika" text to the row that holds the remove button.
        AppHost.tap(ChatTest.inRow(list, "Mika", R.id.iv_remove));
        assertTrue(AppHost.clickText(list, list.getString(R.string.sure)));
        assertTrue(AppHost.waitFor(() -> !blocked(me, 10001)));
        // its search shows its Cancel on the screen
        ChatTest.tapLater();
        AppHost.tap(list.findViewById(R.id.ll_search));
        Activity search = AppHost.follow();
        assertTrue(AppHost.visibleText(search).toString(), AppHost.visibleText(search).contains(search.getString(R.string.cancel)));
    }

    @Test
    public void aUserWhoBlockedMeGetsNoMessage() throws Exception {
        FriendsTest.befriend(store, me, 10003);
        JsonObject black = new JsonObject();
        black.addProperty("userId", 10003);
        black.addProperty("blackUserId", me);
        // The block runs the other way here, from 10003 to me, and is written straight into the
        // store with no UI step.
        store.insert("blacks", null, black);
        Activity friends = ChatTest.openFriends(main);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(friends).contains("Sora")));
        ChatTest.tapLater();
        AppHost.tap(ChatTest.inRow(friends, "Sora", R.id.iv_chat));
        Activity chat = AppHost.follow();
        assertTrue(chat instanceof ECChatActivity);
        // The row count before sending lets the later check prove that the refused message left
        // nothing on the server.
        int before = store.table("privateMessages").size();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Hello?");
        AppHost.tap(chat.findViewById(R.id.btn_send));
        // the app's toast (the SDK's sign-in toast, shown before, has no message view)
        assertTrue(AppHost.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.message) != null
                && "blocked".equals(((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                        .findViewById(R.id.message)).getText().toString())));
        // An unchanged count means no private message was stored for the blocked send.
        assertEquals(before, store.table("privateMessages").size());
        // Passes whether the IM SDK never created a conversation for "10003" or created one that
        // holds no messages.
        assertTrue(EMClient.getInstance().chatManager().getConversation("10003") == null
                || EMClient.getInstance().chatManager().getConversation("10003").getAllMsgCount() == 0);
    }
}
