package com.milelia.murdermystery.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.activity.MyFriendsActivity;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Private chat over IM (J32): a friend from the friends list, a text sent, the intimacy it earns, a rose sent; a voice message. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Activity main;
    private Store store;
    private long me;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
        me = Long.parseLong(CommonUtil.getUserId());
    }

    private void befriend(long friend) {
        JsonObject a = new JsonObject();
        a.addProperty("key", me + ":" + friend);
        a.addProperty("userId", me);
        a.addProperty("friendId", friend);
        store.insert("friends", null, a);
        JsonObject b = new JsonObject();
        b.addProperty("key", friend + ":" + me);
        b.addProperty("userId", friend);
        b.addProperty("friendId", me);
        store.insert("friends", null, b);
    }

    /** Messages tab, its friends entry, then the friend's row: the chat with him. */
    static Activity openFriends(Activity main) throws Exception {
        AppHost.tab(main, 2);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_friends) != null));
        tapLater();
        AppHost.tap(main.findViewById(R.id.ll_friends));
        Activity friends = AppHost.follow();
        assertTrue(friends instanceof MyFriendsActivity);
        return friends;
    }

    @Test
    public void textToAFriend() throws Exception {
        befriend(10003);
        String pair = Math.min(me, 10003) + ":" + Math.max(me, 10003);
        store.remove("intimacy", "key", pair);
        JsonObject value = new JsonObject();
        value.addProperty("key", pair);
        value.addProperty("value", 12);
        store.insert("intimacy", null, value);
        Activity friends = openFriends(main);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(friends).contains("Sora")));
        tapLater();
        AppHost.tap(inRow(friends, "Sora", R.id.iv_chat));
        Activity chat = AppHost.follow();
        assertTrue(chat instanceof ECChatActivity);
        // On opening, the chat shows the pair's stored intimacy.
        TextView intimacy = chat.findViewById(R.id.tv_intimate_value);
        assertTrue(AppHost.waitFor(() -> "12".equals(intimacy.getText().toString())));

        // The "+" menu's gift opens the gift panel; a rose goes to Sora.
        AppHost.tap(chat.findViewById(R.id.btn_more));
        tapLater();
        AppHost.tap((View) DiscoverTest.withText(chat.getWindow().getDecorView(), chat.getString(R.string.ease_menu_gift)).getParent());
        View panel = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.waitFor(() -> DiscoverTest.withText(panel, "Rose") != null));
        View rose = DiscoverTest.withText(panel, "Rose");
        while (!(rose.getParent() instanceof RecyclerView))
            rose = (View) rose.getParent();
        AppHost.tap(rose);
        tapLater();
        AppHost.tap(panel.findViewById(R.id.tv_send));
        assertTrue(AppHost.waitFor(() -> store.all("receivedGifts", g -> g.get("userId").getAsLong() == 10003
                && g.get("fromUserId").getAsLong() == me && g.get("giftId").getAsLong() == 1).size() == 1));

        // A voice message: the talk button held for three seconds sends the recording with its length.
        AppHost.tap(chat.findViewById(R.id.btn_set_mode_voice));
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        AppHost.frame(chat);
        assertTrue(talk.isShown() && talk.getWidth() > 0 && talk.getHeight() > 0);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
        com.hyphenate.chat.EMVoiceMessageBody voice = (com.hyphenate.chat.EMVoiceMessageBody) EMClient.getInstance().chatManager()
                .getConversation(chatId(10003)).getLastMessage().getBody();
        assertEquals(3, voice.getLength());
        assertTrue(new java.io.File(voice.getLocalUrl()).length() > "#!AMR\n".length()); // frames after the AMR header
        AppHost.tap(chat.findViewById(R.id.btn_set_mode_keyboard));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("See you at nine");
        AppHost.tap(chat.findViewById(R.id.btn_send));
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(chat).contains("See you at nine")));
        // The friend's conversation holds it, and the pair's intimacy grew by the rose (1) and one a message sent: the
        // rose's, the voice message and the text (checked with its content, then reported: it counts once).
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId(10003));
        assertEquals("See you at nine", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        assertTrue(AppHost.waitFor(() -> "16".equals(store.find("intimacy", "key", pair).get("value").getAsString())
                && "16".equals(((TextView) chat.findViewById(R.id.tv_intimate_value)).getText().toString())));

        // Back on the Messages tab the conversation is listed with its last message.
        chat.finish();
        friends.finish();
        AppHost.idle(); // the main screen comes back to the front
        RecyclerView list = main.findViewById(R.id.rv_message);
        assertTrue(AppHost.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.frame(main);
            return AppHost.visibleText(main).contains("See you at nine");
        }));
        assertEquals(16, store.find("intimacy", "key", pair).get("value").getAsInt()); // the text's report counted no second time
    }

    /** A user's next tap comes a while after his last (the app ignores taps within half a second). */
    public static void tapLater() throws InterruptedException {
        Thread.sleep(600);
    }

    /** The view of that id in the list row that shows the text. */
    public static View inRow(Activity screen, String text, int id) {
        return inRow(screen.getWindow().getDecorView(), text, id);
    }

    static View inRow(View list, String text, int id) {
        View v = DiscoverTest.withText(list, text);
        while (v.findViewById(id) == null)
            v = (View) v.getParent();
        return v.findViewById(id);
    }

    private static String chatId(long user) {
        return (com.syritec.common.utils.ApiUrls.IS_DEBUG ? "test" : "") + user;
    }
}
