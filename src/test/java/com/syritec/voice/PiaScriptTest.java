package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChoosePiaScriptActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class PiaScriptTest {

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    @Test
    public void hostChoosesAScriptAndStartsIt() throws Exception {
        long me = VoiceTestSupport.me();
        VoiceTestSupport.addRoom(104, 99, "pia", me, me, 10003, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(104);

        // No game yet: the host is taken to the scripts.
        ChoosePiaScriptActivity chooser = VoiceTestSupport.started(ChoosePiaScriptActivity.class);
        RecyclerView scripts = chooser.findViewById(R.id.rv_script);
        VoiceTestSupport.waitFor("the scripts", () -> scripts.getAdapter() != null && scripts.getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(scripts, 0).contains("The Lighthouse Keeper"));
        VoiceTestSupport.tap(VoiceTestSupport.row(scripts, 0).findViewById(R.id.tv_choose));
        VoiceTestSupport.waitFor("the chooser to close", chooser::isFinishing);

        // Back in the room: the chosen script's lines, waiting for the host to start.
        RecyclerView lines = room.findViewById(R.id.rv_script_info);
        VoiceTestSupport.waitFor("the script's lines", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        TextView title = room.findViewById(R.id.tv_title);
        TextView action = room.findViewById(R.id.tv_btn);
        assertEquals(room.getString(R.string.str_game_not_begin), title.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(room.getString(R.string.str_begin_game), action.getText().toString());
        assertTrue(VoiceTestSupport.rowText(lines, 1).contains("The lamp has not gone out in forty years."));

        // Start: the first line is the narrator's (seat 1), the script's music plays.
        VoiceTestSupport.tap(action);
        VoiceTestSupport.waitFor("the game to run", () -> VoiceRoomManager.roomSessionId > 0);
        assertEquals(VoiceTestSupport.room(104).getAsJsonObject("pia").get("piaId").getAsLong(), VoiceRoomManager.roomSessionId);
        RtcEngine engine = RtcVoiceManager.getInstance().rtcEngine;
        VoiceTestSupport.waitFor("the script's music", () -> engine.getAudioMixingState() == Constants.AUDIO_MIXING_STATE_PLAYING);
        assertTrue(engine.getAudioMixingFilePath(), engine.getAudioMixingFilePath().endsWith("/files/storm.mp3"));
        VoiceTestSupport.waitFor("the reader's title", () -> title.getText().toString().contains(room.getString(R.string.str_reading)));
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("1" + room.getString(R.string.str_wheat) + "  Nar..."));

        // The narrator is the host: he reads, finishes his line, and the keeper (seat 2) reads next.
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(action.getText().toString().startsWith(room.getString(R.string.str_finish)));
        VoiceTestSupport.tap(action);
        VoiceTestSupport.waitFor("the keeper's turn", () -> title.getText().toString().startsWith("2" + room.getString(R.string.str_wheat) + "  Kee..."));
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(12, VoiceTestSupport.room(104).getAsJsonObject("pia").get("contentId").getAsInt());
    }
}
