/*
 * Checks a host editing his own room. setUp seeds an owned room background into the store. The
 * test then creates room 109 with the signed-in user as host, opens it by link and uses the
 * room-info screen to change the name, notice and password. Finally it picks the background from
 * the room's settings menu. Each screen is awaited before it is touched, and each change is
 * confirmed in the store's room record or in VoiceRoomManager.roomInfo.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ModifyNoticeOrWelcomeActivity;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.VoiceRoomInfoSettingActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * J58, a host sets up his room from its settings: name, notice, password and a background he owns.
 * (The lobby's create dialog is not reachable: the app's pager leaves the lobby out.)
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAndSetUpRoomTest {

    @Before
    public void setUp() throws Exception {
        // Signs in first, because the backpack entry below needs the user's ID from
        // VoiceTestSupport.me().
        VoiceTestSupport.signIn();
        // A room background the user owns (the shop's dress type 3).
        Store s = VoiceTestSupport.store();
        // Writes to the shared store only while holding its monitor.
        synchronized (s) {
            // Adds dress 71 only if it is missing, so running setUp again never duplicates the
            // catalogue entry.
            if (s.find("dresses", "id", 71) == null) {
                JsonObject bg = new JsonObject();
                bg.addProperty("id", 71);
                bg.addProperty("name", "Starry ceiling");
                // Only the path suffix /img/bg71.png matters to the final check of the test.
                bg.addProperty("url", "{base}/img/bg71.png");
                bg.addProperty("circleUrl", "{base}/img/bg71.png");
                bg.addProperty("type", 3);
                bg.addProperty("price", 0);
                s.table("dresses").add(bg);
            }
            // Gson's deepCopy builds a separate object, so adding userId and wear to the backpack
            // entry leaves the dresses entry unchanged.
            JsonObject owned = s.find("dresses", "id", 71).deepCopy();
            owned.addProperty("userId", VoiceTestSupport.me());
            // Marks the background as owned but not currently in use.
            owned.addProperty("wear", false);
            s.table("backpack").add(owned);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one, and hands cleanup to
        // VoiceTestSupport.closeAll.
        VoiceTestSupport.closeAll();
    }

    /**
     * Polls the host's fragment manager for a fragment tagged with the class's simple name whose
     * view is inflated, then casts it. If the tag belongs to a fragment of another class,
     * type.cast throws ClassCastException.
     */
    private static <T extends Fragment> T shownDialog(FragmentActivity host, Class<T> type) {
        // A one-element array lets the lambda hand the found fragment out.
        Fragment[] found = new Fragment[1];
        VoiceTestSupport.waitFor("the " + type.getSimpleName(), () -> (found[0] = host.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName())) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    @Test
    public void hostSetsNameNoticePasswordAndBackground() throws Exception {
        long roomId = 109;
        // Arguments after the type are the host and then the eight seats, with 0 meaning empty, so
        // the signed-in user hosts an empty room.
        JsonObject created = VoiceTestSupport.addRoom(roomId, 2, "chat", VoiceTestSupport.me(), 0, 0, 0, 0, 0, 0, 0, 0);
        // The name is set on the returned record before the room is opened, so the settings screen
        // should show "Late Night Radio".
        created.addProperty("roomName", "Late Night Radio");
        VoiceRoomActivity room = VoiceTestSupport.byLink(roomId);

        // Room settings: the room's own screen.
        VoiceTestSupport.tap(room.findViewById(R.id.iv_setting));
        // The settings items are looked up across all windows rather than in the room's view tree,
        // because findInWindows is what finds them.
        VoiceTestSupport.waitFor("the settings", () -> VoiceTestSupport.findInWindows(R.id.ll_room_info) != null);
        VoiceTestSupport.tap(VoiceTestSupport.findInWindows(R.id.ll_room_info));
        // Returns the VoiceRoomInfoSettingActivity that the tap started.
        VoiceRoomInfoSettingActivity settings = VoiceTestSupport.started(VoiceRoomInfoSettingActivity.class);
        TextView name = settings.findViewById(R.id.tv_room_title);
        // contentEquals compares against the CharSequence from getText without needing a String.
        VoiceTestSupport.waitFor("the room's name", () -> "Late Night Radio".contentEquals(name.getText()));

        // Name.
        VoiceTestSupport.tap(name);
        // The rename input is found the same way as the chat input, through shownDialog and the
        // class-name tag.
        EditRoomNameDialog rename = shownDialog(settings, EditRoomNameDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_value)).setText("Early Birds");
        VoiceTestSupport.tap(rename.getView().findViewById(R.id.btn));
        // Checks both the title on screen and, below, the store's roomName.
        VoiceTestSupport.waitFor("the new name", () -> "Early Birds".contentEquals(name.getText()));
        assertEquals("Early Birds", VoiceTestSupport.room(roomId).get("roomName").getAsString());

        // Notice.
        VoiceTestSupport.tap(settings.findViewById(R.id.ll_notice));
        ModifyNoticeOrWelcomeActivity notice = VoiceTestSupport.started(ModifyNoticeOrWelcomeActivity.class);
        ((EditText) notice.findViewById(R.id.et_content)).setText("Quiet hours after midnight.");
        VoiceTestSupport.tap(notice.findViewById(R.id.btn_sure));
        // The notice screen finishing is the signal that the save went through; the store check
        // follows.
        VoiceTestSupport.waitFor("the notice to be saved", notice::isFinishing);
        assertEquals("Quiet hours after midnight.", VoiceTestSupport.room(roomId).get("roomNotice").getAsString());

        // Password.
        VoiceTestSupport.tap(settings.findViewById(R.id.cb_psw));
        // The password field and its confirm button are used only after the checkbox is on.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_psw)).isChecked());
        ((EditText) settings.findViewById(R.id.et_psw)).setText("2468");
        VoiceTestSupport.tap(settings.findViewById(R.id.btn_psw_sure));
        // The save is asynchronous, so the test waits for the store's password rather than
        // asserting right away.
        VoiceTestSupport.waitFor("the password to be saved", () -> "2468".equals(VoiceTestSupport.room(roomId).get("password").getAsString()));
        // Closes the info screen, so the background step starts again from the room's own settings
        // button.
        settings.finish();

        // Background: from the room's settings, a background the user owns.
        VoiceTestSupport.tap(room.findViewById(R.id.iv_setting));
        VoiceTestSupport.waitFor("the settings", () -> VoiceTestSupport.findInWindows(R.id.ll_room_background) != null);
        VoiceTestSupport.tap(VoiceTestSupport.findInWindows(R.id.ll_room_background));
        RecyclerView[] backgrounds = new RecyclerView[1];
        // Waits for the list and at least one row; the list is reached through findInWindows like
        // the settings items.
        VoiceTestSupport.waitFor("the backgrounds", () -> (backgrounds[0] = (RecyclerView) VoiceTestSupport.findInWindows(R.id.rv_background)) != null
                && backgrounds[0].getAdapter() != null && backgrounds[0].getAdapter().getItemCount() > 0);
        // Picks the first row, expected to be the background seeded in setUp.
        VoiceTestSupport.tap(VoiceTestSupport.row(backgrounds[0], 0));
        // roomInfo is static app state. endsWith checks only the path suffix and leaves whatever
        // comes before it open.
        VoiceTestSupport.waitFor("the room's background", () -> VoiceRoomManager.roomInfo.roomBackground != null
                && VoiceRoomManager.roomInfo.roomBackground.endsWith("/img/bg71.png"));
    }
}
