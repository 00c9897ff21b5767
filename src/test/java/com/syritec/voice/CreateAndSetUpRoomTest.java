package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.syritec.voice.widget.dialog.CreateVoiceRoomDialog;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class CreateAndSetUpRoomTest {

    @Before
    public void setUp() throws IOException {
        VoiceTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The album hands back this picture as the room's cover.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestAppProvider.INSTANCE.albumResult = cover.getAbsolutePath();
        // A room background the user owns (the shop's dress type 3).
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            if (s.find("dresses", "id", 71) == null) {
                JsonObject bg = new JsonObject();
                bg.addProperty("id", 71);
                bg.addProperty("name", "Starry ceiling");
                bg.addProperty("url", "{base}/img/bg71.png");
                bg.addProperty("circleUrl", "{base}/img/bg71.png");
                bg.addProperty("type", 3);
                bg.addProperty("price", 0);
                s.table("dresses").add(bg);
                JsonObject owned = bg.deepCopy();
                owned.addProperty("userId", 10001);
                owned.addProperty("wear", false);
                s.table("backpack").add(owned);
            }
        }
    }

    @After
    public void tearDown() {
        VoiceTestSupport.closeAll();
    }

    private static <T extends Fragment> T shownDialog(FragmentActivity host, Class<T> type) {
        Fragment[] found = new Fragment[1];
        VoiceTestSupport.waitFor("the " + type.getSimpleName(), () -> (found[0] = host.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName())) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    @Test
    public void createdRoomGetsNameNoticePasswordAndBackground() {
        // The lobby's create dialog: cover, name, kind.
        FragmentActivity lobby = VoiceTestSupport.open(FragmentActivity.class, null);
        new CreateVoiceRoomDialog().show(lobby.getSupportFragmentManager());
        CreateVoiceRoomDialog create = shownDialog(lobby, CreateVoiceRoomDialog.class);
        RecyclerView kinds = create.getView().findViewById(R.id.rv_sort);
        VoiceTestSupport.waitFor("the room kinds", () -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() > 1);
        create.getView().findViewById(R.id.iv_cover).performClick();
        ((EditText) create.getView().findViewById(R.id.et_name)).setText("Late Night Radio");
        VoiceTestSupport.rowText(kinds, 1);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        create.getView().findViewById(R.id.btn_create).performClick();

        Intent[] started = new Intent[1];
        VoiceTestSupport.waitFor("the new room to open", () -> (started[0] = shadowOf(lobby).getNextStartedActivity()) != null);
        assertEquals(VoiceRoomActivity.class.getName(), started[0].getComponent().getClassName());
        long roomId = VoiceRoomManager.roomInfo.roomId;
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            JsonObject room = s.find("voiceRooms", "roomId", roomId);
            assertEquals("Late Night Radio", room.get("roomName").getAsString());
            assertTrue(room.get("roomCover").getAsString(), room.get("roomCover").getAsString().contains("/files/"));
            assertEquals(10001, room.get("hostUserId").getAsLong());
        }
        VoiceRoomActivity room = VoiceTestSupport.open(VoiceRoomActivity.class, started[0]);

        // Room settings: the room's own screen.
        room.findViewById(R.id.iv_setting).performClick();
        VoiceTestSupport.waitFor("the settings", () -> VoiceTestSupport.findInWindows(R.id.ll_room_info) != null);
        VoiceTestSupport.findInWindows(R.id.ll_room_info).performClick();
        started[0] = shadowOf(room).getNextStartedActivity();
        assertEquals(VoiceRoomInfoSettingActivity.class.getName(), started[0].getComponent().getClassName());
        Intent settingsIntent = started[0];
        VoiceRoomInfoSettingActivity settings = VoiceTestSupport.open(VoiceRoomInfoSettingActivity.class, settingsIntent);
        TextView name = settings.findViewById(R.id.tv_room_title);
        VoiceTestSupport.waitFor("the room's name", () -> "Late Night Radio".contentEquals(name.getText()));

        // Name.
        name.performClick();
        EditRoomNameDialog rename = shownDialog(settings, EditRoomNameDialog.class);
        ((EditText) rename.getView().findViewById(R.id.et_value)).setText("Early Birds");
        rename.getView().findViewById(R.id.btn).performClick();
        VoiceTestSupport.waitFor("the new name", () -> "Early Birds".contentEquals(name.getText()));
        assertEquals("Early Birds", VoiceTestSupport.room(roomId).get("roomName").getAsString());

        // Notice.
        settings.findViewById(R.id.ll_notice).performClick();
        started[0] = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyNoticeOrWelcomeActivity.class.getName(), started[0].getComponent().getClassName());
        ModifyNoticeOrWelcomeActivity notice = VoiceTestSupport.open(ModifyNoticeOrWelcomeActivity.class, started[0]);
        ((EditText) notice.findViewById(R.id.et_content)).setText("Quiet hours after midnight.");
        notice.findViewById(R.id.btn_sure).performClick();
        VoiceTestSupport.waitFor("the notice to be saved", notice::isFinishing);
        assertEquals("Quiet hours after midnight.", VoiceTestSupport.room(roomId).get("roomNotice").getAsString());

        // Password.
        ((CheckBox) settings.findViewById(R.id.cb_psw)).setChecked(true);
        ((EditText) settings.findViewById(R.id.et_psw)).setText("2468");
        settings.findViewById(R.id.btn_psw_sure).performClick();
        VoiceTestSupport.waitFor("the password to be saved", () -> "2468".equals(VoiceTestSupport.room(roomId).get("password").getAsString()));
        // Opened again, the settings show the host the room's password.
        VoiceRoomInfoSettingActivity again = VoiceTestSupport.open(VoiceRoomInfoSettingActivity.class, settingsIntent);
        EditText password = again.findViewById(R.id.et_psw);
        VoiceTestSupport.waitFor("the room's password", () -> "2468".contentEquals(password.getText()));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_psw)).isChecked());

        // Background: from the room's settings, a background the user owns.
        room.findViewById(R.id.iv_setting).performClick();
        VoiceTestSupport.waitFor("the settings", () -> VoiceTestSupport.findInWindows(R.id.ll_room_background) != null);
        VoiceTestSupport.findInWindows(R.id.ll_room_background).performClick();
        RecyclerView[] backgrounds = new RecyclerView[1];
        VoiceTestSupport.waitFor("the backgrounds", () -> (backgrounds[0] = (RecyclerView) VoiceTestSupport.findInWindows(R.id.rv_background)) != null
                && backgrounds[0].getAdapter() != null && backgrounds[0].getAdapter().getItemCount() > 0);
        VoiceTestSupport.rowText(backgrounds[0], 0);
        backgrounds[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        VoiceTestSupport.waitFor("the room's background", () -> VoiceRoomManager.roomInfo.roomBackground != null
                && VoiceRoomManager.roomInfo.roomBackground.endsWith("/img/bg71.png"));
    }
}
