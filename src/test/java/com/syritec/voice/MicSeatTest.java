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

    private static JsonObject seat(long roomId, int idx) {
        return VoiceTestSupport.room(roomId).getAsJsonArray("seats").get(idx).getAsJsonObject();
    }

    private static long seatHolder(long roomId, int idx) {
        return seat(roomId, idx).get("userId").getAsLong();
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
        VoiceTestSupport.waitFor("the server to keep the user's mute", () -> seat(102, 3).has("selfMike")
                && seat(102, 3).get("selfMike").getAsBoolean());

        leaveSeat.performClick();
        VoiceTestSupport.waitFor("the server to free seat 4", () -> seatHolder(102, 3) == 0);
        // The room's message about the seat frees it on screen and takes the mic controls away.
        VoiceTestSupport.waitFor("seat 4 to show free", () -> !VoiceTestSupport.rowText(seats, 3).contains("Mika"));
        VoiceTestSupport.waitFor("the mic controls to go", () -> leaveSeat.getVisibility() != View.VISIBLE);

        VoiceTestSupport.waitFor("seat 6 laid out", () -> seats.findViewHolderForAdapterPosition(5) != null);
        seats.findViewHolderForAdapterPosition(5).itemView.performClick();
        VoiceTestSupport.waitFor("the server to seat the user on seat 6", () -> seatHolder(102, 5) == 10001);
        VoiceTestSupport.waitFor("seat 6 to show the user", () -> VoiceTestSupport.rowText(seats, 5).contains("Mika"));
        VoiceTestSupport.waitFor("the engine to speak in the room", () -> engine.getClientRole() == Constants.CLIENT_ROLE_BROADCASTER
                && "102".equals(engine.getChannelId()));
    }
}
