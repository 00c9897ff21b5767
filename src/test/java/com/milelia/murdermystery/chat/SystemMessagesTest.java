package com.milelia.murdermystery.chat;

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

    @Test
    public void aRewardIsClaimedFromItsMessage() throws Exception {
        JsonObject gift = new JsonObject();
        gift.addProperty("type", "coin");
        gift.addProperty("value", "50");
        gift.addProperty("name", "Coins");
        gift.addProperty("desc", "Coins");
        JsonArray json = new JsonArray();
        json.add(gift);
        JsonObject m = new JsonObject();
        m.addProperty("userId", Long.parseLong(CommonUtil.getUserId()));
        m.addProperty("title", "Season prize");
        m.addProperty("content", "Thanks for playing");
        m.addProperty("type", 1);
        m.addProperty("read", false);
        m.addProperty("get", false);
        m.addProperty("createdAt", "2026-12-01 12:00:00");
        m.addProperty("sendAt", "2026-12-01 12:00:00");
        m.addProperty("validTime", "2099-01-01 00:00:00");
        m.add("json", json);
        long id = store.insert("systemMessages", "id", m).get("id").getAsLong();

        AppHost.tab(main, 2);
        String title = main.getString(R.string.script_small_secret);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(title)));
        ChatTest.tapLater();
        ((android.view.View) DiscoverTest.withText(main.getWindow().getDecorView(), title).getParent()).performClick();
        Activity messages = AppHost.follow();
        assertTrue(messages instanceof SystemMessageActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(messages).contains("Season prize")));
        ChatTest.inRow(messages, "Season prize", R.id.btn_get_gift).performClick();
        assertTrue(AppHost.waitFor(() -> store.find("systemMessages", "id", id).get("get").getAsBoolean()));
    }
}
