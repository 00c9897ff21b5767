/*
 * Robolectric tests of entering locked voice rooms: by a link, from the invitations list, and from
 * a push while another room's prompt was cancelled. Each test stores rooms and their passwords on
 * the test server under the store's lock, then answers the password dialog the app shows.
 * passwordBox finds that dialog's edit field and is looked up again after each step, so a reshown
 * or cleared box is found. Each test ends by checking which room VoiceRoomManager entered.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.chat.ChatTest;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.service.PushTest;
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
    /**
     * Set by setUp; the invitation test uses it to switch tabs. The other two tests use the screen
     * openLink returns instead.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = VoiceTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    /**
     * Checks every dialog Robolectric recorded as shown, skips those no longer showing, and
     * returns the first edit field found. It returns null when none is up, so it can serve as a
     * waitFor condition.
     */
    private static EditText passwordBox() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            EditText box = d.isShowing() ? findEditText(d.getWindow().getDecorView()) : null;
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    /**
     * Depth-first in child order, returning the first EditText met. Visibility is not checked
     * here; passwordBox filters by whether the dialog is showing.
     */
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
        // Host 10002, with user 10003 on seat 0 and seven free seats, giving the eight seat rows
        // checked below.
        VoiceTestSupport.addRoom(612346, 2, "", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        Store s = VoiceTestSupport.store();
        // The store is only touched under its own lock, as VoiceTestSupport does for every read
        // and write of the server's tables.
        synchronized (s) {
            s.find("voiceRooms", "roomId", 612346).addProperty("password", "2580");
        }
        MainActivity main = VoiceTestSupport.openLink(612346);

        VoiceTestSupport.waitFor("the password box", () -> passwordBox() != null);
        passwordBox().setText("1111");
        VoiceTestSupport.tapText(main, main.getString(R.string.sure));
        // A wrong password must leave the box up and empty and raise a toast. The null peek below
        // shows that no room screen was started.
        VoiceTestSupport.waitFor("the password box again", () -> passwordBox() != null && passwordBox().length() == 0
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        passwordBox().setText("2580");
        VoiceTestSupport.tapText(main, main.getString(R.string.sure));
        VoiceRoomActivity room = VoiceTestSupport.roomScreen();
        assertEquals(612346, VoiceRoomManager.roomInfo.roomId);
        // The room shows its host and its seats, Sora on the first.
        TextView hostNick = room.findViewById(R.id.tv_owner_nick);
        // The host is user 10002 and seat 0 holds 10003, so the names expected here are the
        // server's names for those two users.
        VoiceTestSupport.waitFor("the host's name", () -> "Ren".contentEquals(hostNick.getText().toString().trim()));
        RecyclerView seats = room.findViewById(R.id.rv_wheat);
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);
        VoiceTestSupport.waitFor("Sora on seat 1", () -> VoiceTestSupport.rowText(seats, 0).contains("Sora"));
    }

    @Test
    public void aSecondLockedRoomsInvitationAsksForThatRoomsPassword() throws Exception {
        // Mika has asked me into two locked rooms.
        Store s = VoiceTestSupport.store();
        // Two locked rooms, each with an invitation from user 10001 (type 7, status 0). The
        // invitation's content "Room <id>" is the text by which the rows are found below. Room
        // 612347 gets 1357 and 612348 gets 2468.
        for (long id : new long[]{612347, 612348}) {
            VoiceTestSupport.addRoom(id, 2, "", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
            JsonObject invite = new JsonObject();
            invite.addProperty("userId", VoiceTestSupport.me());
            invite.addProperty("inviteUserId", 10001);
            invite.addProperty("nickName", "Mika");
            invite.addProperty("avatar", "");
            invite.addProperty("roomId", id);
            invite.addProperty("status", 0);
            invite.addProperty("type", 7);
            invite.addProperty("content", "Room " + id);
            synchronized (s) {
                s.find("voiceRooms", "roomId", id).addProperty("password", id == 612347 ? "1357" : "2468");
                s.insert("invites", "id", invite);
            }
        }
        // Pager tab 2 is where the test expects the invitations entry to appear.
        AppHost.tab(main, 2);
        String title = main.getString(R.string.title_invite);
        VoiceTestSupport.waitFor("the invitations' entry", () -> AppHost.visibleText(main).contains(title));
        ChatTest.tapLater();
        // Taps the parent of the text view with the title, that is, the entry holding it.
        AppHost.tap((View) DiscoverTest.withText(main.getWindow().getDecorView(), title).getParent());
        Activity invites = AppHost.follow();
        // Waiting for the second room's row means both invitations have loaded before any row is
        // tapped.
        VoiceTestSupport.waitFor("the invitations", () -> AppHost.visibleText(invites).contains("Room 612348"));

        // The first room's password box is let go, then the second room's is answered.
        ChatTest.tapLater();
        AppHost.tap(ChatTest.inRow(invites, "Room 612347", R.id.iv_handle));
        VoiceTestSupport.waitFor("the password box", () -> passwordBox() != null);
        // Cancelling the first prompt must not leave that room's state behind for the next prompt.
        VoiceTestSupport.tapText(invites, invites.getString(R.string.cancel));
        ChatTest.tapLater();
        AppHost.tap(ChatTest.inRow(invites, "Room 612348", R.id.iv_handle));
        VoiceTestSupport.waitFor("the password box again", () -> passwordBox() != null);
        passwordBox().setText("2468");
        VoiceTestSupport.tapText(invites, invites.getString(R.string.sure));
        VoiceTestSupport.roomScreen();
        // Only 612348's password was given. Entering that room shows the second prompt belonged to
        // it, not to the cancelled first room.
        assertEquals(612348, VoiceRoomManager.roomInfo.roomId);
    }

    @Test
    public void aSecondLockedRoomTakesItsOwnPassword() throws Exception {
        VoiceTestSupport.addRoom(612349, 2, "", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        // Host and seated user are swapped relative to 612349, so the two rooms differ in more
        // than id and password.
        VoiceTestSupport.addRoom(612350, 2, "", 10003, 10002, 0, 0, 0, 0, 0, 0, 0);
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            s.find("voiceRooms", "roomId", 612349).addProperty("password", "1357");
            s.find("voiceRooms", "roomId", 612350).addProperty("password", "2468");
        }
        MainActivity main = VoiceTestSupport.openLink(612349);
        VoiceTestSupport.waitFor("the password box", () -> passwordBox() != null);
        VoiceTestSupport.tapText(main, main.getString(R.string.cancel));

        // A push calls the user into another locked room; the open main screen takes it.
        PushTest.push("{\"type\":105,\"data\":612350}");
        // The push's payload names room 612350. getNextStartedActivity takes the intent the push
        // started, and reopen delivers it to the main screen already open.
        PushTest.reopen(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        VoiceTestSupport.waitFor("the password box", () -> passwordBox() != null);
        // 2468 belongs only to 612350, so the final roomId check fails if the prompt still served
        // the cancelled room 612349.
        passwordBox().setText("2468");
        VoiceTestSupport.tapText(main, main.getString(R.string.sure));
        VoiceTestSupport.roomScreen();
        assertEquals(612350, VoiceRoomManager.roomInfo.roomId);
    }
}
