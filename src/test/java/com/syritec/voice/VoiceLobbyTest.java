package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.utils.CommonUtil;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.CertifyActivity;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.fragment.VoiceHomeFragment;
import com.syritec.voice.widget.dialog.CreateVoiceRoomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/**
 * J56, the voice lobby as the main screen's voice tab holds it (the tab is switched off in the
 * app's pager, so the test hosts the lobby fragment the same way): its tabs and rooms from the
 * server, a room found by its number, a password room, and the real-name gate before creating a
 * room.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLobbyTest {
    private FragmentActivity host;
    private VoiceHomeFragment lobby;

    @Before
    public void openLobby() throws Exception {
        AppHost.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        VoiceTestSupport.addRoom(612345, 2, "", 10002, 10003, 0, 0, 0, 0, 0, 0, 0);
        JsonObject locked = VoiceTestSupport.addRoom(612346, 2, "", 10002, 0, 0, 0, 0, 0, 0, 0, 0);
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            s.find("voiceRooms", "roomId", 612346).addProperty("password", "2580");
            s.find("voiceRooms", "roomId", 612346).addProperty("roomName", "Locked Den");
        }
        assertNotNull(locked);
        host = VoiceTestSupport.open(FragmentActivity.class, null);
        lobby = new VoiceHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lobby).commitNow();
        // What the main screen does when its voice tab is selected.
        lobby.updateCreateEntry(true);
        lobby.reloadRooms();
    }

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
        AppHost.freshInstall();
    }

    /** The room list of the tab the lobby shows, once it holds rooms. */
    private RecyclerView shownRooms() {
        RecyclerView[] list = new RecyclerView[1];
        VoiceTestSupport.waitFor("the rooms of the shown tab", () -> {
            androidx.viewpager.widget.ViewPager pager = lobby.getView().findViewById(R.id.view_pager);
            if (pager.getAdapter() == null) {
                return false;
            }
            Fragment tab = lobby.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f.getView() != null && f.isResumed() && f.getUserVisibleHint()).findFirst().orElse(null);
            list[0] = tab == null ? null : tab.getView().findViewById(R.id.rv_voice);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 1;
        });
        return list[0];
    }

    private int rowWith(RecyclerView rooms, String name) {
        for (int i = 0; i < rooms.getAdapter().getItemCount(); i++) {
            if (VoiceTestSupport.rowText(rooms, i).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    private Intent startedRoom() {
        Intent[] started = new Intent[1];
        VoiceTestSupport.waitFor("the room screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VoiceRoomActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static ImageView lastClickableImage(View v, ImageView found) {
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) {
            found = (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found = lastClickableImage(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void tabsAndRoomsShowAndARoomNumberFindsItsRoom() {
        RecyclerView rooms = shownRooms();
        String tabs = VoiceTestSupport.textOf(lobby.getView().findViewById(R.id.tab_layout));
        for (com.google.gson.JsonElement tab : VoiceTestSupport.store().table("voiceTabs")) {
            assertTrue(tabs, tabs.contains(tab.getAsJsonObject().get("categoryName").getAsString()));
        }
        rowWith(rooms, "Room 612345");

        lastClickableImage(lobby.getView().findViewById(R.id.toolbar), null).performClick();
        VoiceTestSupport.waitFor("the room number box", () -> VoiceTestSupport.findInWindows(R.id.tv_title) != null);
        EditText number = findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView());
        number.setText("612345");
        AppHost.clickText(host, host.getString(R.string.sure));

        startedRoom();
        assertEquals(612345, VoiceRoomManager.roomInfo.roomId);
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
    public void passwordRoomAsksAgainAfterAWrongPassword() {
        RecyclerView rooms = shownRooms();
        int row = rowWith(rooms, "Locked Den");
        rooms.findViewHolderForAdapterPosition(row).itemView.performClick();
        VoiceTestSupport.waitFor("the password box", () -> findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView()) != null);
        findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView()).setText("1111");
        AppHost.clickText(host, host.getString(R.string.sure));
        VoiceTestSupport.waitFor("the password box again", () -> VoiceTestSupport.findInWindows(R.id.tv_title) != null
                && findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView()) != null
                && findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView()).length() == 0
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        findEditText(VoiceTestSupport.findInWindows(R.id.tv_title).getRootView()).setText("2580");
        AppHost.clickText(host, host.getString(R.string.sure));
        startedRoom();
        assertEquals(612346, VoiceRoomManager.roomInfo.roomId);
    }

    @Test
    public void creatingARoomWaitsForTheRealName() {
        View create = lobby.getView().findViewById(R.id.ll_create);
        create.performClick();
        AppHost.clickText(host, host.getString(R.string.goto_certificate));
        assertEquals(CertifyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Certified (J51), the user creates his room from the lobby.
        ProviderRouter.findProvider(AppProviderIml.class).setRealNameCertify(true);
        Store s = VoiceTestSupport.store();
        synchronized (s) {
            s.find("users", "userId", CommonUtil.getUserId()).addProperty("realName", true);
        }
        // A moment later (the button ignores a second tap within half a second).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        create.performClick();
        Fragment[] dialog = new Fragment[1];
        VoiceTestSupport.waitFor("the create dialog", () -> (dialog[0] = host.getSupportFragmentManager()
                .findFragmentByTag(CreateVoiceRoomDialog.class.getSimpleName())) != null && dialog[0].getView() != null);
        // The dialog (CreateAndSetUpRoomTest goes on from here) offers the server's room kinds.
        RecyclerView kinds = dialog[0].getView().findViewById(R.id.rv_sort);
        VoiceTestSupport.waitFor("the room kinds", () -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() > 1);
    }
}
