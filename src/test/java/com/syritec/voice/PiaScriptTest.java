package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChoosePiaScriptActivity;
import com.syritec.voice.view.PiaVideoDetailActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class PiaScriptTest {

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void hostChoosesAScriptAndStartsIt() {
        VoiceTestSupport.addRoom(104, 99, "pia", 10001, 10001, 10003, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = EnterVoiceRoomTest.enter(104);

        // No game yet: the host is taken to the scripts.
        Intent[] started = new Intent[1];
        VoiceTestSupport.waitFor("the script list to open", () -> (started[0] = shadowOf(room).getNextStartedActivity()) != null
                && ChoosePiaScriptActivity.class.getName().equals(started[0].getComponent().getClassName()));
        ChoosePiaScriptActivity chooser = VoiceTestSupport.open(ChoosePiaScriptActivity.class, started[0]);
        RecyclerView scripts = chooser.findViewById(R.id.rv_script);
        VoiceTestSupport.waitFor("the scripts", () -> scripts.getAdapter() != null && scripts.getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(scripts, 0).contains("The Lighthouse Keeper"));
        scripts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose).performClick();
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
        action.performClick();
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
        action.performClick();
        VoiceTestSupport.waitFor("the keeper's turn", () -> title.getText().toString().startsWith("2" + room.getString(R.string.str_wheat) + "  Kee..."));
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(12, VoiceTestSupport.room(104).getAsJsonObject("pia").get("contentId").getAsInt());
    }

    @Test
    public void aRecordedPerformanceOpensForPlayback() {
        androidx.fragment.app.FragmentActivity list = VoiceTestSupport.open(androidx.fragment.app.FragmentActivity.class, null);
        PiaVideoDetailActivity.start(list, "1"); // as a tap on a recording in the room's list does
        PiaVideoDetailActivity detail = VoiceTestSupport.open(PiaVideoDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(detail.findViewById(R.id.iv_play).isShown());
    }
}
