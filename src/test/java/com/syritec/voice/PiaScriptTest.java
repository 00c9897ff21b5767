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
        // The server's pia answers for this room: no game yet, two scripts, the chosen one's
        // lines, and the messages choosing and starting send to the room.
        VoiceTestSupport.reply("GET api/voice/room/games/pia/flow", "null");
        VoiceTestSupport.reply("GET api/voice/room/games/pia/script", "{\"list\":["
                + "{\"scriptId\":7,\"scriptName\":\"The Lighthouse Keeper\",\"userId\":\"10002\",\"nick\":\"Ren\",\"roleNum\":2,\"scriptIntro\":\"Two voices and a storm.\"},"
                + "{\"scriptId\":8,\"scriptName\":\"Night Train\",\"userId\":\"10003\",\"nick\":\"Sora\",\"roleNum\":3,\"scriptIntro\":\"Three strangers share a carriage.\"}],"
                + "\"pageNum\":1,\"pages\":1}");
        VoiceTestSupport.reply("GET api/voice/room/games/pia/script/detail/{scriptId}", "{\"scriptId\":7,"
                + "\"scriptName\":\"The Lighthouse Keeper\",\"scriptBgm\":\"{base}/files/storm.mp3\",\"roleNum\":2,\"categoryId\":1,"
                + "\"categoryName\":\"Drama\",\"scriptIntro\":\"Two voices and a storm.\",\"roles\":["
                + "{\"roleId\":1,\"roleName\":\"Narrator\",\"roleAvatar\":\"\"},{\"roleId\":2,\"roleName\":\"Keeper\",\"roleAvatar\":\"\"}],"
                + "\"contents\":[{\"contentId\":11,\"roleId\":1,\"roleName\":\"Narrator\",\"content\":\"The lamp has not gone out in forty years.\"},"
                + "{\"contentId\":12,\"roleId\":2,\"roleName\":\"Keeper\",\"content\":\"And it will not go out tonight.\"}]}");
        VoiceTestSupport.reply("POST api/voice/room/games/pia/script/choose", "{\"easeModMsgVoList\":[{\"msg\":\"\","
                + "\"ext\":{\"type\":23,\"piaVO\":{\"scriptId\":7,\"contentId\":0,\"piaId\":0}}}]}");
        VoiceTestSupport.reply("POST api/voice/room/games/pia/start", "{\"easeModMsgVoList\":[{\"msg\":\"\","
                + "\"ext\":{\"type\":23,\"piaVO\":{\"scriptId\":7,\"contentId\":11,\"piaId\":501,\"roleName\":\"Narrator\",\"roleId\":1,\"first\":true}}}]}");
        VoiceTestSupport.reply("POST api/voice/room/games/pia/complete", "{\"easeModMsgVoList\":[{\"msg\":\"\","
                + "\"ext\":{\"type\":23,\"piaVO\":{\"scriptId\":7,\"contentId\":12,\"piaId\":501,\"roleName\":\"Keeper\",\"roleId\":2,\"first\":false}}}]}");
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
        // Once chosen, the room's flow names this script, not started yet.
        VoiceTestSupport.reply("GET api/voice/room/games/pia/flow", "{\"scriptId\":7,\"contentId\":0,\"piaId\":0}");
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
        VoiceTestSupport.reply("GET api/voice/room/games/pia/flow", "{\"scriptId\":7,\"contentId\":11,\"piaId\":501,"
                + "\"roleName\":\"Narrator\",\"roleId\":1,\"first\":true}");
        action.performClick();
        VoiceTestSupport.waitFor("the game to run", () -> VoiceRoomManager.roomSessionId == 501);
        RtcEngine engine = RtcVoiceManager.getInstance().rtcEngine;
        VoiceTestSupport.waitFor("the script's music", () -> engine.getAudioMixingState() == Constants.AUDIO_MIXING_STATE_PLAYING);
        assertTrue(engine.getAudioMixingFilePath(), engine.getAudioMixingFilePath().endsWith("/files/storm.mp3"));
        VoiceTestSupport.waitFor("the reader's title", () -> title.getText().toString().contains(room.getString(R.string.str_reading)));
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("1" + room.getString(R.string.str_wheat) + "  Nar..."));

        // The narrator is the host: he reads, finishes his line, and the keeper (seat 2) reads next.
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(action.getText().toString().startsWith(room.getString(R.string.str_finish)));
        VoiceTestSupport.reply("GET api/voice/room/games/pia/flow", "{\"scriptId\":7,\"contentId\":12,\"piaId\":501,"
                + "\"roleName\":\"Keeper\",\"roleId\":2,\"first\":false}");
        action.performClick();
        VoiceTestSupport.waitFor("the keeper's turn", () -> title.getText().toString().startsWith("2" + room.getString(R.string.str_wheat) + "  Kee..."));
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(11, VoiceTestSupport.sent("api/voice/room/games/pia/complete").get("contentId").getAsInt());
    }
}
