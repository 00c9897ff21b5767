/*
 * Robolectric test of a voice room's soup round, seen by its host. Before each test a new user
 * signs in, and after it the opened screens are closed and the module's statics are cleared. The
 * test puts a soup-less room on the test server with that user as host and opens it by its link.
 * It then follows the host through the script chooser, back to the room's question, into a running
 * round and on to the truth dialog. It checks the screens and also the server's record of the
 * room.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    @Test
    public void hostChoosesASoupStartsItAndSeesTheTruth() throws Exception {
        // Room 105 with category 99 and game type "sp" is hosted by the signed-in user. Of its
        // eight seat values, seat 0 holds user 10003 and seats 1 to 7 are free (0).
        VoiceTestSupport.addRoom(105, 99, "sp", VoiceTestSupport.me(), 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(105);

        // No soup yet: the host is taken to the soups.
        ChooseSoupScriptActivity chooser = VoiceTestSupport.started(ChooseSoupScriptActivity.class);
        RecyclerView soups = chooser.findViewById(R.id.rv_script);
        // waitFor retries for up to 15 seconds, moving the main looper 20 ms per try. The list
        // counts as ready only once its adapter holds exactly the two expected rows.
        VoiceTestSupport.waitFor("the soups", () -> soups.getAdapter() != null && soups.getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(soups, 0).contains("The last letter"));
        // tap waits until the row is laid out with a nonzero size and clears the app's repeat-tap
        // guard, so the next tap on the start button also goes through.
        VoiceTestSupport.tap(VoiceTestSupport.row(soups, 0));
        VoiceTestSupport.tap(chooser.findViewById(R.id.tv_start_soup));
        VoiceTestSupport.waitFor("the chooser to close", chooser::isFinishing);

        // Back in the room: the soup's question, and the host may start.
        TextView title = room.findViewById(R.id.tv_soup_title);
        TextView question = room.findViewById(R.id.tv_soup_content);
        View start = room.findViewById(R.id.tv_start_game);
        // The title must both be shown and read the chosen soup's name, so a room screen still
        // showing an old or empty title keeps waiting.
        VoiceTestSupport.waitFor("the soup", () -> title.isShown() && "The last letter".contentEquals(title.getText()));
        // The arrow unfolds the question.
        VoiceTestSupport.tap(room.findViewById(R.id.iv_arrow));
        assertTrue(question.isShown());
        assertEquals("A letter arrives a day after its writer died.", question.getText().toString());
        assertTrue(start.isShown());

        // Start: the round runs, the host can end it and look at the truth.
        VoiceTestSupport.tap(start);
        // The round's state is read from VoiceRoomManager's statics. The UI checks below only make
        // sense once it is true.
        VoiceTestSupport.waitFor("the round to run", () -> VoiceRoomManager.isSoupRoundActive());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_end_game).getVisibility());
        // room() returns a deep copy of the server's record. Its "soup" object must name script id
        // 3 and carry a positive splId, which the server sets when the round starts.
        JsonObject round = VoiceTestSupport.room(105).getAsJsonObject("soup");
        assertEquals(3, round.get("spId").getAsInt());
        assertTrue(round.get("splId").getAsLong() > 0);
        VoiceTestSupport.tap(room.findViewById(R.id.tv_show_soup_truth));
        // The truth shows in a dialog, so its text is read from the latest dialog's whole decor
        // view rather than from the room screen.
        VoiceTestSupport.waitFor("the truth", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && VoiceTestSupport.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("He set a timer on the mail."));
    }
}
