/*
 * Walks one user through a voice room under Robolectric. The user signs in and opens the host's
 * profile from the avatar on a feed post, then follows the host's online status into room 1. There
 * the user sends a chat line, takes the third seat and sends a gift from the gift panel. Before
 * each action the test waits through VoiceTestSupport.waitFor for the screen to reach the state
 * that action needs, so the steps must run in this order. The shared Store is written and read
 * only while its monitor is held, and the final checks compare its gift and coin records with what
 * the user did.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.circle.DiscoverTest;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtc.Constants;
import server.Store;

/**
 * J57, in a voice room: a user's page (from his post in the feed) shows him in his room and leads
 * there; the user says hello, takes a free seat and sends him a rose from the room's gift panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndGiftTest {
    /**
     * Holds the activity returned by signIn; rensPage searches it for the feed post's author
     * avatar.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Signs in before each test and keeps the resulting main activity.
        main = VoiceTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, including a failing one, because it is marked @After; all cleanup
        // goes through VoiceTestSupport.closeAll.
        VoiceTestSupport.closeAll();
    }

    /** Ren's page, from his post's avatar in the Discover feed. */
    private Activity rensPage() throws Exception {
        // Finds, in main, the author avatar of the post whose text matches this string, then taps
        // it.
        VoiceTestSupport.tap(DiscoverTest.authorAvatar(main, "Who else solved the Lighthouse?"));
        // Returns the HomePageActivity that the avatar tap started.
        return VoiceTestSupport.started(HomePageActivity.class);
    }

    @Test
    public void aUsersPageLeadsIntoHisRoomWhereTheUserChatsSitsAndSendsHimARose() throws Exception {
        // Ren (the seed's "Evening talk", room 1) is in his room; its seats are free to take.
        Store s = VoiceTestSupport.store();
        // Holds the store's monitor while writing, the same lock the final assertions take.
        synchronized (s) {
            // Sets freeSeats on room 1's record before the profile page is opened, so the room
            // loads with the flag already in place.
            s.find("voiceRooms", "roomId", 1).addProperty("freeSeats", true);
        }
        Activity page = rensPage();
        // The ID comes from the host app's R class, not the voice module's R, because the profile
        // page belongs to the host app.
        View status = page.findViewById(com.milelia.murdermystery.R.id.llOnlineStatus);
        // Waits until the status view is shown and the page's visible text includes the
        // voice_playing string; tapping before then could hit a hidden view.
        VoiceTestSupport.waitFor("his status", () -> status.isShown()
                && AppHost.visibleText(page).contains(page.getString(com.milelia.murdermystery.R.string.voice_playing)));
        // Tapping the status leads into the room that the status reports.
        VoiceTestSupport.tap(status);
        VoiceRoomActivity voiceRoom = VoiceTestSupport.roomScreen();
        // VoiceRoomManager.roomInfo is static state; a roomId of 1 shows that the tap joined the
        // seeded room and not some other room.
        assertEquals(1, com.syritec.voice.support.VoiceRoomManager.roomInfo.roomId);
        android.widget.TextView online = voiceRoom.findViewById(R.id.tv_online_num);
        // The count arrives asynchronously; waiting for non-empty text keeps the check below from
        // comparing against a blank view.
        VoiceTestSupport.waitFor("the online count", () -> online.getText().length() > 0);
        // Builds the expected text from the store, for example an online array of 3 entries must
        // read "3 online".
        assertEquals(VoiceTestSupport.room(1).getAsJsonArray("online").size() + " online", online.getText().toString());

        // Chat: the chat button opens the input, its button sends.
        RecyclerView messages = voiceRoom.findViewById(R.id.rv_msg);
        // Waits for the room's history to load, so before counts those rows; otherwise history
        // arriving late could pass the chat check by itself.
        VoiceTestSupport.waitFor("the room's first messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        int before = messages.getAdapter().getItemCount();
        VoiceTestSupport.tap(voiceRoom.findViewById(R.id.tv_chat));
        // A one-element array lets the lambda store the fragment it finds, because lambdas may
        // only capture effectively final locals.
        Fragment[] input = new Fragment[1];
        // The chat input is an EditRoomNameDialog looked up by its simple class name as the
        // fragment tag. A non-null getView means its layout is inflated, so et_value and btn
        // exist.
        VoiceTestSupport.waitFor("the chat input", () -> (input[0] = voiceRoom.getSupportFragmentManager()
                .findFragmentByTag(EditRoomNameDialog.class.getSimpleName())) != null && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(R.id.et_value)).setText("Hello, Evening talk");
        VoiceTestSupport.tap(input[0].getView().findViewById(R.id.btn));
        // Passes only when a row beyond before exists and the last row contains the sent text.
        VoiceTestSupport.waitFor("the chat line", () -> messages.getAdapter().getItemCount() > before
                && VoiceTestSupport.rowText(messages, messages.getAdapter().getItemCount() - 1).contains("Hello, Evening talk"));

        // A free seat: the user sits and speaks.
        RecyclerView seats = voiceRoom.findViewById(R.id.rv_wheat);
        // The room is expected to show exactly 8 seats.
        VoiceTestSupport.waitFor("the seats", () -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 8);
        // Row index 2 is the third seat, which matches seats.get(2) in the store check below.
        VoiceTestSupport.tap(VoiceTestSupport.row(seats, 2));
        long me = VoiceTestSupport.me();
        // Checks the seat in the store's seats array, which proves the server-side record changed
        // and not only the view.
        VoiceTestSupport.waitFor("the user on seat 3", () -> VoiceTestSupport.room(1).getAsJsonArray("seats").get(2)
                .getAsJsonObject().get("userId").getAsLong() == me);
        // The engine can still be null while the room sets it up. The broadcaster role is the
        // Agora client role that publishes audio, so it shows the user can speak.
        VoiceTestSupport.waitFor("the engine to speak in the room", () -> RtcVoiceManager.getInstance().rtcEngine != null
                && RtcVoiceManager.getInstance().rtcEngine.getClientRole() == Constants.CLIENT_ROLE_BROADCASTER);

        // Gift: the app's gift panel offers the seats and the gifts; a rose goes to Ren.
        VoiceTestSupport.tap(voiceRoom.findViewById(R.id.iv_gift));
        // Holds two slots that the lambda fills: slot 0 is the seat list and slot 1 is the gift
        // list.
        RecyclerView[] panel = new RecyclerView[2];
        // Both lists use the host app's R IDs and are found in the room's own view tree. The wait
        // needs both adapters to be non-empty before any row is tapped.
        VoiceTestSupport.waitFor("the gift panel", () -> (panel[0] = (RecyclerView) voiceRoom.findViewById(com.milelia.murdermystery.R.id.rv_wheat_seat)) != null
                && (panel[1] = (RecyclerView) voiceRoom.findViewById(com.milelia.murdermystery.R.id.rv_gift)) != null
                && panel[0].getAdapter().getItemCount() > 0 && panel[1].getAdapter().getItemCount() > 0);
        // The host's seat comes first: Ren's.
        VoiceTestSupport.tap(VoiceTestSupport.row(panel[0], 0));
        // Taps the first gift row, which the checks below expect to be gift 1, shown as "Rose".
        VoiceTestSupport.tap(VoiceTestSupport.row(panel[1], 0));
        // The count is taken just before sending, so the chat line added earlier cannot satisfy
        // the gift-line wait.
        int beforeGift = messages.getAdapter().getItemCount();
        VoiceTestSupport.tap(voiceRoom.findViewById(com.milelia.murdermystery.R.id.tv_send));
        VoiceTestSupport.waitFor("the gift line", () -> messages.getAdapter().getItemCount() > beforeGift
                && VoiceTestSupport.rowText(messages, messages.getAdapter().getItemCount() - 1).contains("Rose"));
        synchronized (s) {
            // Exactly one receivedGifts entry from the user to user 10002 with giftId 1. A count
            // of 2 would also fail, so a duplicated gift is caught.
            assertEquals("the rose reached Ren", 1, s.all("receivedGifts", g -> g.get("userId").getAsLong() == 10002
                    && g.get("fromUserId").getAsLong() == me && g.get("giftId").getAsLong() == 1).size());
            // A balance of 90 after a 10-coin gift means the user started this test with 100
            // coins.
            assertEquals("a rose costs 10 coins", 90, s.find("users", "userId", me).get("coin").getAsLong());
        }
    }
}
