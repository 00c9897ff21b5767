package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterVoiceRoomTest {

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
    }

    /** Opens the room from the lobby's join and finds the room's screen with its seats and notice. */
    public static VoiceRoomActivity enter(long roomId) {
        FragmentActivity lobby = VoiceTestSupport.open(FragmentActivity.class, null);
        VoiceRoomManager.joinRoom(lobby, (int) roomId, "");
        Intent[] started = new Intent[1];
        VoiceTestSupport.waitFor("the room screen to start", () -> (started[0] = shadowOf(lobby).getNextStartedActivity()) != null);
        assertEquals(VoiceRoomActivity.class.getName(), started[0].getComponent().getClassName());
        return VoiceTestSupport.open(VoiceRoomActivity.class, started[0]);
    }

    @Test
    public void enteringShowsTheHostTheSeatsAndTheRoomsNotice() {
        VoiceTestSupport.addRoom(101, 2, "chat", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = enter(101);

        RecyclerView seats = room.findViewById(R.id.rv_wheat);
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);
        TextView hostNick = room.findViewById(R.id.tv_owner_nick);
        VoiceTestSupport.waitFor("the host's name", () -> "Ren".contentEquals(hostNick.getText().toString().trim()));

        RecyclerView messages = room.findViewById(R.id.rv_msg);
        VoiceTestSupport.waitFor("the room's messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        assertTrue(VoiceRoomManager.roomInfo.roomId == 101);
    }

    @Test
    public void theRoomShowsHowManyAreOnline() {
        VoiceTestSupport.addRoom(102, 2, "chat", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = enter(102);
        TextView online = room.findViewById(R.id.tv_online_num);
        VoiceTestSupport.waitFor("the online count", () -> online.getText().length() > 0);
        assertEquals(VoiceTestSupport.room(102).getAsJsonArray("online").size() + " online", online.getText().toString());
    }
}
