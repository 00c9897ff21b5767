package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.activity.MainActivity;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/**
 * J56, into a voice room: the lobby's tab is switched off in the app's pager, so a user comes in by
 * a room's link (the main screen's way in, with its password box for a locked room).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLobbyTest {

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    private static EditText passwordBox() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            EditText box = d.isShowing() ? findEditText(d.getWindow().getDecorView()) : null;
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLockedRoomsLinkAsksForItsPasswordUntilItIsRight() throws Exception {
        VoiceTestSupport.addRoom(612346, 2, "", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            s.find("voiceRooms", "roomId", 612346).addProperty("password", "2580");
        }
        MainActivity main = VoiceTestSupport.openLink(612346);

        VoiceTestSupport.waitFor("the password box", () -> passwordBox() != null);
        passwordBox().setText("1111");
        VoiceTestSupport.tapText(main, main.getString(R.string.sure));
        VoiceTestSupport.waitFor("the password box again", () -> passwordBox() != null && passwordBox().length() == 0
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        passwordBox().setText("2580");
        VoiceTestSupport.tapText(main, main.getString(R.string.sure));
        VoiceRoomActivity room = VoiceTestSupport.roomScreen();
        assertEquals(612346, VoiceRoomManager.roomInfo.roomId);
        // The room shows its host and its seats, Sora on the first.
        TextView hostNick = room.findViewById(R.id.tv_owner_nick);
        VoiceTestSupport.waitFor("the host's name", () -> "Ren".contentEquals(hostNick.getText().toString().trim()));
        RecyclerView seats = room.findViewById(R.id.rv_wheat);
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);
        VoiceTestSupport.waitFor("Sora on seat 1", () -> VoiceTestSupport.rowText(seats, 0).contains("Sora"));
    }
}
