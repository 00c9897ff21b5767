/*
 * Gives a new user one owned script (id 2) and one played script by playing a game of script 1
 * through its vote. It then opens My Scripts from the Mine tab. The played page must list The
 * Lighthouse but not Winter Train, and the owned page must list the reverse. Opening the played
 * row leads to its result detail showing the role Painter. Last, the user's home page must open
 * the played list from its More button. The record and page helpers seed rows and narrow lookups
 * to one fragment, because several pages can be laid out at once.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.MyScriptActivity;
import com.milelia.murdermystery.module.user.fragment.IGotScriptFragment;
import com.milelia.murdermystery.module.user.fragment.MyPlayedScriptFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: my scripts from the Mine tab: the ones I played and the ones I own, each on its page; the ones I played from my home page. */
@RunWith(RobolectricTestRunner.class)
public class MyScriptsTest {

    /**
     * Inserts a bare userId and scriptId row into the given table, with no key column named.
     */
    private static void record(String table, long user, int script) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("scriptId", script);
        AppHost.game().store().insert(table, null, o);
    }

    /**
     * Returns the root view of the first fragment of this type, or null; Mine.find on it searches
     * that page only.
     */
    private static View page(Activity a, Class<?> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        return null;
    }

    @Test
    public void playedAndOwnedScriptsShowOnTheirPages() throws Exception {
        Activity main = Mine.open();
        long me = Mine.me().get("userId").getAsLong();
        record("owned", me, 2);
        finishGame(main, me);
        Activity mine = Mine.go(main, main.getString(R.string.mine_item_script));
        assertEquals(MyScriptActivity.class, mine.getClass());

        assertTrue(Mine.waitText(mine, "The Lighthouse"));
        // Winter Train is only owned, so it must not appear among the played scripts.
        assertNull(Mine.find(page(mine, MyPlayedScriptFragment.class), "Winter Train"));
        // the play opens from its row: the role he played in it
        View row = Mine.find(page(mine, MyPlayedScriptFragment.class), "The Lighthouse");
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        AppHost.forgetLastTap();
        AppHost.tap(row);
        Activity past = AppHost.follow();
        assertEquals(com.milelia.murdermystery.module.multiroom.activity.NewScriptResultDetailActivity.class, past.getClass());
        assertTrue(AppHost.visibleText(past).toString(), AppHost.visibleText(past).containsAll(java.util.Arrays.asList(
                past.getString(R.string.comment), past.getString(R.string.look_back))));
        // The role's text may be laid out below the screen; it is scrolled to and must then be
        // visible.
        assertTrue(Mine.waitText(past, "Painter"));
        AppHost.scrollTo(Mine.find(past, "Painter"));
        assertTrue(AppHost.visibleText(past).contains("Painter"));
        // Closes the detail so the My Scripts tabs can be tapped next.
        past.finish();
        // Tab 1 is the owned-scripts page.
        AppHost.tap(((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).view);
        assertTrue(Mine.waitText(mine, "Winter Train"));
        assertTrue(Mine.find(page(mine, IGotScriptFragment.class), "Winter Train") != null);
        assertNull(Mine.find(page(mine, IGotScriptFragment.class), "The Lighthouse"));

        // his home page lists the scripts he played: its More opens them, under their title
        mine.finish();
        // Searching only the Mine list makes the nickname match the header row, which opens the
        // home page.
        Mine.tapIn(main.findViewById(R.id.rv_mine), Mine.me().get("userNick").getAsString());
        Activity home = AppHost.follow();
        assertTrue(Mine.waitText(home, home.getString(R.string.my_played_script)));
        Mine.tap(home, R.id.tv_more_script);
        Activity played = AppHost.follow();
        assertTrue(AppHost.visibleText(played).toString(), AppHost.visibleText(played).contains(played.getString(R.string.i_played_game_script)));
    }

    /** A game of The Lighthouse at its vote, the user playing the painter: he names the doctor and the game comes to its result. */
    private static void finishGame(Activity main, long me) throws Exception {
        // The room is seeded at flowIndex 4 with three members, and the user plays role 103; it
        // must reach flowIndex 5 once he votes.
        JsonObject room = com.google.gson.JsonParser.parseString("{roomName:'Last vote',scriptId:1,roomType:1,roomPassword:'',"
                + "roomStatus:2,roomMasterId:10002,flowIndex:4,member:[{userId:'10002',owner:true,ready:true,roleId:101,status:3},"
                + "{userId:'10003',owner:false,ready:true,roleId:102,status:3},{userId:'" + me + "',owner:false,ready:false,roleId:103,status:3}]}")
                .getAsJsonObject();
        // The room number is 300000 plus the next roomId, e.g. 300005 for id 5.
        room.addProperty("roomNo", 300000 + AppHost.game().store().nextId("rooms", "roomId"));
        // roomId is named as the key, and the join below reads roomId back from this same object.
        AppHost.game().store().insert("rooms", "roomId", room);
        com.milelia.murdermystery.module.room.util.RoomUtils.joinRoom(main, room.get("roomId").getAsInt());
        // Joining starts two screens in turn; each start is awaited before following it, and the
        // second one is the play screen.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AppHost.follow();
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity play = AppHost.follow();
        // Frames are drawn until the vote list has bound its third entry, position 2.
        assertTrue(AppHost.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            androidx.recyclerview.widget.RecyclerView answers = play.findViewById(R.id.vote_phase_recyclerview);
            return answers != null && answers.findViewHolderForAdapterPosition(2) != null;
        }));
        AppHost.forgetLastTap();
        // Taps the third answer in the vote list as the user's choice.
        AppHost.tap(((androidx.recyclerview.widget.RecyclerView) play.findViewById(R.id.vote_phase_recyclerview))
                .findViewHolderForAdapterPosition(2).itemView);
        AppHost.forgetLastTap();
        // The big bottom-right button sends the vote.
        AppHost.tap(play.findViewById(R.id.room_normal_bottom_right_big_tv));
        // The server moves the held room object from flowIndex 4 to 5 once the vote is in.
        assertTrue(AppHost.waitFor(() -> room.get("flowIndex").getAsInt() == 5));
        // The status is changed on the stored room object itself; no request is made for it.
        room.addProperty("roomStatus", 3);
        // Closing the play screen and idling leaves the main screen on top for the Mine tab taps
        // that follow.
        play.finish();
        AppHost.idle();
    }
}
