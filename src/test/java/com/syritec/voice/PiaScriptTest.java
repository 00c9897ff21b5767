/*
 * Tests script reading in a voice room, where seated users read a script's lines in turn; all
 * three tests share sign-in and cleanup. The first has the host choose a script, start it, discard
 * one recording, read his line, and save a second take, then open it from his performances list.
 * The second seeds a reading already in progress and checks that a reader joining is told his
 * role. The third seeds a saved four-second record and checks that its playback ends on the first
 * line and stays there. Delayed work is driven by advancing the Robolectric main looper, and
 * results are read back from the store.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.host.AppHost;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChoosePiaScriptActivity;
import com.syritec.voice.view.PiaVideoDetailActivity;
import com.syritec.voice.view.PiaVideoListActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PiaScriptTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one, and hands cleanup to
        // VoiceTestSupport.closeAll.
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Signs in before each test, so me() is ready at the top of each one.
        VoiceTestSupport.signIn();
    }

    @Test
    public void hostStartsAScriptRecordsItAndPlaysItBack() throws Exception {
        long me = VoiceTestSupport.me();
        // The signed-in user hosts and holds seat 1, user 10003 holds seat 2, and the rest are
        // empty; the readers list checked later confirms this order.
        VoiceTestSupport.addRoom(104, 99, "pia", me, me, 10003, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(104);

        // No game yet: the host is taken to the scripts.
        ChoosePiaScriptActivity chooser = VoiceTestSupport.started(ChoosePiaScriptActivity.class);
        RecyclerView scripts = chooser.findViewById(R.id.rv_script);
        // Expects exactly two scripts, with the first being the one used throughout.
        VoiceTestSupport.waitFor("the scripts", () -> scripts.getAdapter() != null && scripts.getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(scripts, 0).contains("The Lighthouse Keeper"));
        // Taps the row's choose button, not the row itself.
        VoiceTestSupport.tap(VoiceTestSupport.row(scripts, 0).findViewById(R.id.tv_choose));
        VoiceTestSupport.waitFor("the chooser to close", chooser::isFinishing);

        // Back in the room: the chosen script's lines, waiting for the host to start.
        RecyclerView lines = room.findViewById(R.id.rv_script_info);
        // The chosen script has 3 lines, and row 1 is checked below.
        VoiceTestSupport.waitFor("the script's lines", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        TextView title = room.findViewById(R.id.tv_title);
        TextView action = room.findViewById(R.id.tv_btn);
        // Before the start, the title reads "not begun" and the action button offers to begin.
        assertEquals(room.getString(R.string.str_game_not_begin), title.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(room.getString(R.string.str_begin_game), action.getText().toString());
        assertTrue(VoiceTestSupport.rowText(lines, 1).contains("The lamp has not gone out in forty years."));

        // Start: the first line is the narrator's (seat 1), the script's music plays.
        VoiceTestSupport.tap(action);
        // roomSessionId stays 0 until the game runs. It must then equal the piaId that the store
        // gave the game.
        VoiceTestSupport.waitFor("the game to run", () -> VoiceRoomManager.roomSessionId > 0);
        assertEquals(VoiceTestSupport.room(104).getAsJsonObject("pia").get("piaId").getAsLong(), VoiceRoomManager.roomSessionId);
        // Keeps the engine once, so the waits below read the same instance.
        RtcEngine engine = RtcVoiceManager.getInstance().rtcEngine;
        VoiceTestSupport.waitFor("the script's music", () -> engine.getAudioMixingState() == Constants.AUDIO_MIXING_STATE_PLAYING);
        // The assertion message prints the mixing path if the suffix check fails.
        assertTrue(engine.getAudioMixingFilePath(), engine.getAudioMixingFilePath().endsWith("/files/storm.mp3"));
        VoiceTestSupport.waitFor("the reader's title", () -> title.getText().toString().contains(room.getString(R.string.str_reading)));
        // The role name is cut to three letters plus "...", so "Narrator" shows as "Nar..." after
        // the seat number and the seat word.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("1" + room.getString(R.string.str_wheat) + "  Nar..."));

        // The role prompt goes after its countdown; the host records the performance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Taps whatever view shows this text, which starts the recording.
        VoiceTestSupport.tapText(room, room.getString(R.string.pia_open_record));
        TextView record = room.findViewById(R.id.tv_video_record);
        VoiceTestSupport.waitFor("the recording", () -> record.isShown() && room.getString(R.string.finish_record).contentEquals(record.getText()));

        // A take he stops and discards ("abort save", confirmed) is dropped; he records again.
        VoiceTestSupport.tap(record);
        VoiceTestSupport.tapText(room, room.getString(R.string.dialog_ok));
        VoiceTestSupport.waitFor("the save prompt", () -> AppHost.visibleText(room).contains(room.getString(R.string.abort_save)));
        VoiceTestSupport.tapText(room, room.getString(R.string.abort_save));
        VoiceTestSupport.waitFor("the discard prompt", () -> AppHost.visibleText(room).contains(room.getString(R.string.abort_save_hint)));
        VoiceTestSupport.tapText(room, room.getString(R.string.dialog_ok));
        VoiceTestSupport.waitFor("the take dropped", () -> VoiceTestSupport.store().all("piaRecords", r -> r.get("userId").getAsLong() == me).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // a user's next tap on the button
        // Tapping the record button again offers recording anew; the label changes back to
        // finish_record once it runs.
        VoiceTestSupport.tap(record);
        VoiceTestSupport.tapText(room, room.getString(R.string.pia_open_record));
        VoiceTestSupport.waitFor("the recording again", () -> record.isShown() && room.getString(R.string.finish_record).contentEquals(record.getText()));

        // The narrator is the host: he reads, finishes his line, and the keeper (seat 2) reads next.
        assertTrue(action.getText().toString().startsWith(room.getString(R.string.str_finish)));
        VoiceTestSupport.tap(action);
        VoiceTestSupport.waitFor("the keeper's turn", () -> title.getText().toString().startsWith("2" + room.getString(R.string.str_wheat) + "  Kee..."));
        // Once the keeper's turn starts, the host has no action button.
        assertEquals(View.GONE, action.getVisibility());
        // The second test seeds 11 as the first line's contentId, so 12 shows the reading moved on
        // one line.
        assertEquals(12, VoiceTestSupport.room(104).getAsJsonObject("pia").get("contentId").getAsInt());

        // He finishes the recording and saves it: his performances list it and lead to its playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VoiceTestSupport.tap(record);
        VoiceTestSupport.tapText(room, room.getString(R.string.dialog_ok));
        VoiceTestSupport.waitFor("the save prompt", () -> AppHost.visibleText(room).contains(room.getString(R.string.save)));
        // Saving opens the performances list, which is awaited next.
        VoiceTestSupport.tapText(room, room.getString(R.string.save));
        PiaVideoListActivity performances = VoiceTestSupport.started(PiaVideoListActivity.class);
        RecyclerView list = performances.findViewById(R.id.rv_video_list);
        VoiceTestSupport.waitFor("the performance", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Store s = VoiceTestSupport.store();
        JsonObject kept;
        synchronized (s) {
            // Copies the record under the lock, so the asserts below read a snapshot that later
            // store writes cannot change.
            kept = s.all("piaRecords", r -> r.get("userId").getAsLong() == me).get(0).deepCopy();
        }
        assertEquals(104, kept.get("roomId").getAsLong());
        assertEquals(7, kept.get("scriptId").getAsLong());
        // A JsonArray prints without spaces, so readers must be exactly [me,10003].
        assertEquals("[" + me + ",10003]", kept.get("readers").toString());
        // Two lines were recorded: the narrator's and the keeper's.
        assertEquals(2, kept.getAsJsonArray("lines").size());
        assertEquals("Keeper", kept.getAsJsonArray("lines").get(1).getAsJsonObject().get("roleName").getAsString());
        // The row shows the duration as two digits plus "s", for example 7 becomes "07s".
        assertTrue(VoiceTestSupport.rowText(list, 0), VoiceTestSupport.rowText(list, 0).contains(String.format("%02ds", kept.get("duration").getAsLong())));
        VoiceTestSupport.tap(VoiceTestSupport.row(list, 0));
        // Robolectric's getNextStartedActivity takes the intent off the queue, so the intent is
        // checked and then opened by hand.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PiaVideoDetailActivity.class.getName(), play.getComponent().getClassName());
        // The playback screen receives the record's ID as a string extra named videoId.
        assertEquals(kept.get("id").getAsString(), play.getStringExtra("videoId"));
        PiaVideoDetailActivity detail = VoiceTestSupport.open(PiaVideoDetailActivity.class, play);
        assertTrue(detail.findViewById(R.id.iv_play).isShown());
        // the recording plays, and its lines come in turn: the keeper's follows the narrator's
        TextView reading = detail.findViewById(R.id.tv_role_info);
        // The keeper's line appears only once playback has run past its start, which shows the
        // lines advance.
        VoiceTestSupport.waitFor("the keeper's line in the playback", () -> reading.getText().toString().startsWith("Keeper:"));
    }

    @Test
    public void aReaderWhoComesInAsTheReadingBeginsIsToldHisRole() throws Exception {
        long me = VoiceTestSupport.me();
        // User 10003 hosts and holds seat 1; the signed-in user holds seat 2.
        JsonObject added = VoiceTestSupport.addRoom(110, 99, "pia", 10003, 10003, me, 0, 0, 0, 0, 0, 0);
        // The host has just begun "The Lighthouse Keeper": the narrator (seat 1) reads its first line.
        JsonObject flow = new JsonObject();
        flow.addProperty("scriptId", 7);
        flow.addProperty("contentId", 11);
        flow.addProperty("piaId", 901);
        flow.addProperty("roleId", 1);
        flow.addProperty("roleName", "Narrator");
        flow.addProperty("first", true);
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            // Sets piaId on the room as well as in the flow, both before the room is opened.
            added.addProperty("piaId", 901);
            added.add("pia", flow);
        }
        // Opening the room by link joins a reading that is already under way.
        VoiceRoomActivity room = VoiceTestSupport.byLink(110);

        // The user on seat 2 reads the keeper: the start prompt tells him so.
        VoiceTestSupport.waitFor("the role prompt", () -> String.join(" ", AppHost.visibleText(room))
                .contains(room.getString(R.string.str_your_role) + "Keeper"));
        // The session ID comes from the seeded piaId, 901.
        assertEquals(901, VoiceRoomManager.roomSessionId);
    }

    @Test
    public void aFinishedPlaybackStaysOnItsFirstLine() throws Exception {
        long me = VoiceTestSupport.me();
        // A kept performance of four seconds: the narrator from its start, the keeper from its second second.
        long start = System.currentTimeMillis() - 60_000;
        JsonObject record = com.google.gson.JsonParser.parseString("{\"roomId\":109,\"userId\":" + me + ",\"scriptId\":7,"
                + "\"scriptName\":\"The Lighthouse Keeper\",\"readers\":[" + me + "],\"background\":\"\",\"startTimestamp\":" + start
                + ",\"stopTimestamp\":" + (start + 4000) + ",\"duration\":4,\"lines\":["
                + "{\"roleName\":\"Narrator\",\"content\":\"A storm rises.\",\"startTimestamp\":" + start + "},"
                + "{\"roleName\":\"Keeper\",\"content\":\"The lamp has not gone out in forty years.\",\"startTimestamp\":" + (start + 2000) + "}]}").getAsJsonObject();
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            // insert assigns the ID. The audio URL is built from it, for example ID 5 gives
            // pia-record-5.aac.
            record = s.insert("piaRecords", "id", record);
            record.addProperty("audioUrl", "{base}/files/pia-record-" + record.get("id").getAsLong() + ".aac");
        }
        // Room 109 is hosted by the signed-in user with no one seated.
        VoiceTestSupport.addRoom(109, 2, "chat", me, 0, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(109);

        // The room's menu leads to his performances, and the performance to its playback.
        VoiceTestSupport.tap(room.findViewById(R.id.iv_operate));
        // (the host's menu has the performances in the report item's place)
        VoiceTestSupport.waitFor("the menu", () -> VoiceTestSupport.findInWindows(R.id.tv_report) != null);
        TextView performancesItem = (TextView) VoiceTestSupport.findInWindows(R.id.tv_report);
        // Checks that this menu item is the performances entry before tapping it.
        assertEquals(room.getString(R.string.str_pia_game), performancesItem.getText().toString());
        VoiceTestSupport.tap(performancesItem);
        PiaVideoListActivity performances = VoiceTestSupport.started(PiaVideoListActivity.class);
        RecyclerView list = performances.findViewById(R.id.rv_video_list);
        VoiceTestSupport.waitFor("the performance", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        VoiceTestSupport.tap(VoiceTestSupport.row(list, 0));
        PiaVideoDetailActivity detail = VoiceTestSupport.started(PiaVideoDetailActivity.class);
        TextView reading = detail.findViewById(R.id.tv_role_info);
        View play = detail.findViewById(R.id.iv_play);
        // Reaching the keeper's line shows playback ran past its second second.
        VoiceTestSupport.waitFor("the keeper's line", () -> reading.getText().toString().startsWith("Keeper:"));

        // At its end the playback stops on its first line, and stays there until he plays it again.
        VoiceTestSupport.waitFor("the playback's end", () -> !play.isSelected());
        // On stop, the reading is back on the narrator's line.
        assertTrue(reading.getText().toString(), reading.getText().toString().startsWith("Narrator:"));
        // Another 5 seconds of looper time pass without playback restarting or the line changing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(reading.getText().toString(), reading.getText().toString().startsWith("Narrator:"));
        assertTrue("the playback stays stopped", !play.isSelected());
    }
}
