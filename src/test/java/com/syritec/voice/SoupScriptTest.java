package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChooseSoupScriptActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SoupScriptTest {
    private static final String RUNNING = "{\"spId\":3,\"splId\":41,\"speakType\":0,\"speakUid\":0}";

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
        // The server's soup answers for this room: no round yet, two soups, the chosen one, and
        // the messages choosing and starting send to the room.
        VoiceTestSupport.reply("GET api/voice/room/games/sp/flow", "null");
        VoiceTestSupport.reply("GET api/voice/room/games/sp/storyList", "{\"list\":["
                + "{\"spId\":3,\"storyName\":\"The last letter\",\"storyQuestion\":\"A letter arrives a day after its writer died.\","
                + "\"userId\":\"10002\",\"nick\":\"Ren\",\"showIcon\":\"\"},"
                + "{\"spId\":4,\"storyName\":\"The empty lift\",\"storyQuestion\":\"Every night the lift stops at the seventh floor.\","
                + "\"userId\":\"10003\",\"nick\":\"Sora\",\"showIcon\":\"\"}],\"pageNum\":1,\"pages\":1}");
        VoiceTestSupport.reply("GET api/voice/room/games/sp/story/detail", "{\"spId\":3,\"storyName\":\"The last letter\","
                + "\"storyQuestion\":\"A letter arrives a day after its writer died.\",\"storyAnswer\":\"He set a timer on the mail.\","
                + "\"userId\":\"10002\",\"nick\":\"Ren\",\"showIcon\":\"\"}");
        VoiceTestSupport.reply("POST api/voice/room/games/sp/choose", "{\"easeModMsgVoList\":[{\"msg\":\"\",\"ext\":{\"type\":25,\"spId\":3}}]}");
        VoiceTestSupport.reply("POST api/voice/room/games/sp/start", "{\"easeModMsgVoList\":[{\"msg\":\"The soup is served\","
                + "\"ext\":{\"type\":26,\"start\":true,\"spVO\":" + RUNNING + "}}]}");
    }

    @Test
    public void hostChoosesASoupStartsItAndSeesTheTruth() {
        VoiceTestSupport.addRoom(105, 99, "sp", 10001, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = EnterVoiceRoomTest.enter(105);

        // No soup yet: the host is taken to the soups.
        Intent[] started = new Intent[1];
        VoiceTestSupport.waitFor("the soup list to open", () -> (started[0] = shadowOf(room).getNextStartedActivity()) != null
                && ChooseSoupScriptActivity.class.getName().equals(started[0].getComponent().getClassName()));
        ChooseSoupScriptActivity chooser = VoiceTestSupport.open(ChooseSoupScriptActivity.class, started[0]);
        RecyclerView soups = chooser.findViewById(R.id.rv_script);
        VoiceTestSupport.waitFor("the soups", () -> soups.getAdapter() != null && soups.getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(soups, 0).contains("The last letter"));
        soups.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Once chosen, the room's soup is this one, not started yet.
        VoiceTestSupport.reply("GET api/voice/room/games/sp/flow", "{\"spId\":3,\"splId\":0,\"speakType\":0,\"speakUid\":0}");
        chooser.findViewById(R.id.tv_start_soup).performClick();
        VoiceTestSupport.waitFor("the chooser to close", chooser::isFinishing);

        // Back in the room: the soup's question, and the host may start.
        TextView title = room.findViewById(R.id.tv_soup_title);
        TextView question = room.findViewById(R.id.tv_soup_content);
        View start = room.findViewById(R.id.tv_start_game);
        VoiceTestSupport.waitFor("the soup", () -> "The last letter".contentEquals(title.getText()));
        assertEquals("A letter arrives a day after its writer died.", question.getText().toString());
        assertEquals(View.VISIBLE, start.getVisibility());

        // Start: the round runs, the host can end it and look at the truth.
        VoiceTestSupport.reply("GET api/voice/room/games/sp/flow", RUNNING);
        start.performClick();
        VoiceTestSupport.waitFor("the round to run", () -> VoiceRoomManager.isSoupRoundActive());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_end_game).getVisibility());
        assertEquals(3, VoiceTestSupport.sent("api/voice/room/games/sp/start").get("spId").getAsInt());
        View truth = room.findViewById(R.id.tv_show_soup_truth);
        assertEquals(View.VISIBLE, truth.getVisibility());
        truth.performClick();
        VoiceTestSupport.waitFor("the truth", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && VoiceTestSupport.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("He set a timer on the mail."));
    }
}
