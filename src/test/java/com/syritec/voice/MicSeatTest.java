package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MicSeatTest {

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() {
        VoiceTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static long seatHolder(long roomId, int idx) {
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            JsonObject room = s.find("voiceRooms", "roomId", roomId);
            JsonObject seat = room.getAsJsonArray("seats").get(idx).getAsJsonObject();
            return seat.get("userId").getAsLong();
        }
    }

    /**
     * The user still holds seat 3 when he comes back: the seat shows him and the mic controls
     * appear; he mutes, leaves the seat, then takes the free seat 5.
     */
    @Test
    public void heldSeatMutesLeavesAndTakesAnother() {
        JsonObject room = VoiceTestSupport.addRoom(102, 2, "chat", 10002, 10003, 0, 0, 10001, 0, 0, 0, 0);
        room.addProperty("freeSeats", true);
        VoiceRoomActivity activity = EnterVoiceRoomTest.enter(102);

        RecyclerView seats = activity.findViewById(R.id.rv_wheat);
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);
        VoiceTestSupport.waitFor("seat 4 laid out", () -> seats.findViewHolderForAdapterPosition(3) != null);
        TextView nick = seats.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_nick);
        assertEquals("Mika", nick.getText().toString());

        RtcEngine engine = RtcVoiceManager.getInstance().rtcEngine;
        View micSwitch = activity.findViewById(R.id.iv_wheat_switch);
        View leaveSeat = activity.findViewById(R.id.iv_lower_wheat);
        VoiceTestSupport.waitFor("the mic controls", () -> micSwitch.getVisibility() == View.VISIBLE && leaveSeat.getVisibility() == View.VISIBLE);
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine.getClientRole());
        assertFalse(engine.isLocalAudioMuted());

        micSwitch.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the switch shows a muted mic", micSwitch.isSelected());
        assertTrue("the engine stops sending", engine.isLocalAudioMuted());
        assertTrue(RtcVoiceManager.getInstance().isMuted());

        leaveSeat.performClick();
        VoiceTestSupport.waitFor("the server to free seat 4", () -> seatHolder(102, 3) == 0);

        VoiceTestSupport.waitFor("seat 6 laid out", () -> seats.findViewHolderForAdapterPosition(5) != null);
        seats.findViewHolderForAdapterPosition(5).itemView.performClick();
        VoiceTestSupport.waitFor("the server to seat the user on seat 6", () -> seatHolder(102, 5) == 10001);
        VoiceTestSupport.waitFor("the engine to speak in the room", () -> engine.getClientRole() == Constants.CLIENT_ROLE_BROADCASTER
                && "102".equals(engine.getChannelId()));
    }
}
