/*
 * Checks the world team-up channel: a call for players by user 10003 ("Sora") is seeded straight
 * into the "teamUps" table, and the channel, opened from its entry on tab 2, must list his nick
 * and the call's text.
 */
package com.milelia.murdermystery.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world team-up channel (J36): another player's call for players is listed on the channel. */
@RunWith(RobolectricTestRunner.class)
public class TeamChannelTest {
    @Test
    public void anotherPlayersCallIsListed() throws Exception {
        Activity main = AppHost.signIn();
        JsonObject call = new JsonObject();
        call.addProperty("ownerUserId", 10003);
        call.addProperty("ownerNick", "Sora");
        call.addProperty("roomId", 1);
        call.addProperty("subjectName", "Murder at the manor");
        call.addProperty("roleNum", 5);
        call.addProperty("memberNum", 2);
        call.addProperty("createTime", "2026-12-15 12:00:00");
        call.addProperty("content", "Two seats left, join us");
        // No UI step makes the call, so the channel can only show it by loading the row from the
        // store.
        AppHost.game().store().insert("teamUps", null, call);

        AppHost.tab(main, 2);
        String title = main.getString(R.string.team_channel);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains(title)));
        // The channel title is a label inside the entry, and its parent takes the tap.
        AppHost.tap((android.view.View) DiscoverTest.withText(main.getWindow().getDecorView(), title).getParent());
        Activity channel = AppHost.follow();
        // Both the nick and the content must show, so the listed row is Sora's call and not some
        // other text.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(channel).contains("Sora")
                && AppHost.visibleText(channel).contains("Two seats left, join us")));
    }
}
