package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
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
        start.performClick();
        VoiceTestSupport.waitFor("the round to run", () -> VoiceRoomManager.isSoupRoundActive());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_end_game).getVisibility());
        JsonObject round = VoiceTestSupport.room(105).getAsJsonObject("soup");
        assertEquals(3, round.get("spId").getAsInt());
        assertTrue(round.get("splId").getAsLong() > 0);
        View truth = room.findViewById(R.id.tv_show_soup_truth);
        assertEquals(View.VISIBLE, truth.getVisibility());
        truth.performClick();
        VoiceTestSupport.waitFor("the truth", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && VoiceTestSupport.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("He set a timer on the mail."));
    }
}
