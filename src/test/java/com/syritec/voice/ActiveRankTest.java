package com.syritec.voice;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.VoiceUserActiveRankActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * J65: a room's ranks, from its online count: who has been active in this room, and who guessed
 * right in its draw and guess rounds (the user's own right guess among them).
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveRankTest {

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getId() == R.id.rv_list) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The podium (first row) of the screen's rank list that shows this text and not that. */
    private static String podiumShowing(VoiceUserActiveRankActivity rank, String text, String not) {
        String[] found = new String[1];
        VoiceTestSupport.waitFor("a rank showing " + text + " without " + not, () -> {
            List<RecyclerView> all = new ArrayList<>();
            lists(rank.getWindow().getDecorView(), all);
            for (RecyclerView list : all) {
                if (list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                        && (found[0] = VoiceTestSupport.rowText(list, 0)).contains(text) && !found[0].contains(not)) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void theRoomsRanksListWhoIsActiveAndWhoGuessedRightInThisRoom() throws Exception {
        long me = VoiceTestSupport.me();
        String myNick = CommonUtil.getNickname();
        Store s = VoiceTestSupport.store();
        // Yui has been busy in another room; Ren has spoken three times in this one, where Sora
        // (seat 1) is drawing "cat" and the user plays on seat 2.
        JsonObject other = VoiceTestSupport.addRoom(118, 2, "chat", 10004);
        JsonObject room = VoiceTestSupport.addRoom(108, 99, "draw", 10002, 10003, me, 0, 0, 0, 0, 0, 0);
        synchronized (s) {
            other.add("activity", JsonParser.parseString("{\"10004\":30}"));
            room.add("activity", JsonParser.parseString("{\"10002\":3}"));
            room.add("draw", JsonParser.parseString("{\"drawId\":81,\"stage\":2,\"idx\":0,\"stageTime\":60,"
                    + "\"wordVO\":{\"wordId\":2,\"wordType\":\"word\",\"word\":\"cat\"},\"correctNum\":0,\"trace\":[]}"));
        }
        VoiceRoomActivity voiceRoom = VoiceTestSupport.byLink(108);

        // The user's guess in the chat is right; the same word again this round is a chat line, no second point.
        View chat = voiceRoom.findViewById(R.id.iv_chat);
        VoiceTestSupport.waitFor("the chat button of a seated player", chat::isShown);
        RecyclerView messages = voiceRoom.findViewById(R.id.rv_msg);
        for (String said : new String[] {myNick + " guessed the word+1", "cat"}) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // a user's next tap
            VoiceTestSupport.tap(chat);
            Fragment[] input = new Fragment[1];
            VoiceTestSupport.waitFor("the chat input", () -> (input[0] = voiceRoom.getSupportFragmentManager()
                    .findFragmentByTag(EditRoomNameDialog.class.getSimpleName())) != null && input[0].getView() != null);
            ((EditText) input[0].getView().findViewById(R.id.et_value)).setText("cat");
            VoiceTestSupport.tap(input[0].getView().findViewById(R.id.btn));
            VoiceTestSupport.waitFor(said, () -> messages.getAdapter().getItemCount() > 0
                    && VoiceTestSupport.rowText(messages, messages.getAdapter().getItemCount() - 1).contains(said));
        }

        // The online count opens the room's ranks: active users first.
        VoiceTestSupport.tap(voiceRoom.findViewById(R.id.tv_online_num));
        VoiceUserActiveRankActivity rank = VoiceTestSupport.started(VoiceUserActiveRankActivity.class);
        // The podium shows second, first (and third): each with the points.
        String active = podiumShowing(rank, "Ren 3", "Yui");
        assertTrue(active, active.contains(myNick + " 2"));

        // The draw and guess rank: the user's right guess, and no one else's.
        VoiceTestSupport.tapText(rank, rank.getString(R.string.draw_game_rank));
        podiumShowing(rank, myNick + " 1", "Ren");
    }
}
