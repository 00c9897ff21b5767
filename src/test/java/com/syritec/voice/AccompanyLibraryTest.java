/*
 * Drives the voice room screens under Robolectric against the test back end in VoiceTestSupport,
 * signing in before each test and closing everything after it. One test opens the accompaniment
 * library from the room settings and picks the second track. It then checks that the room record,
 * the RTC engine's audio mixing and the player bar all follow that choice. The other test seats
 * the user and checks that choosing the first voice effect reaches the engine and moves the tab
 * indicator under Effects.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.view.AccompanyLibraryActivity;
import com.syritec.voice.view.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class AccompanyLibraryTest {

    @After
    public void tearDown() throws Exception {
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        VoiceTestSupport.signIn();
    }

    /** The shown list under root with this id, or null. */
    private static RecyclerView shownList(View root, int id) {
        // Depth-first search: a match needs the id, the RecyclerView type and isShown() together.
        // A hidden view with the same id is passed over, and the search goes on through its
        // children and later siblings.
        if (root.getId() == id && root instanceof RecyclerView && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first shown match in child order wins; null means nothing in this subtree
                // matched.
                RecyclerView found = shownList(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hostPicksATrackAndItPlaysInTheRoom() throws Exception {
        // The user's id fills the first place after the room type, and the remaining places are
        // zero.
        VoiceTestSupport.addRoom(107, 2, "chat", VoiceTestSupport.me(), 0, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(107);

        // Room settings, then the accompaniment entry.
        VoiceTestSupport.tap(room.findViewById(R.id.iv_setting));
        // The settings open in a separate window, so the entry is searched for across windows
        // rather than in the room's own views.
        VoiceTestSupport.waitFor("the settings", () -> VoiceTestSupport.findInWindows(R.id.ll_room_environment) != null);
        VoiceTestSupport.tap(VoiceTestSupport.findInWindows(R.id.ll_room_environment));
        AccompanyLibraryActivity library = VoiceTestSupport.started(AccompanyLibraryActivity.class);
        // A one-element array lets the wait lambda hand back the list it found.
        RecyclerView[] tracks = new RecyclerView[1];
        // The wait ends only when a shown rv_list has an adapter with exactly two rows, so the row
        // index used next is sure to exist.
        VoiceTestSupport.waitFor("the tracks", () -> (tracks[0] = shownList(library.getWindow().getDecorView(), R.id.rv_list)) != null
                && tracks[0].getAdapter() != null && tracks[0].getAdapter().getItemCount() == 2);
        assertTrue(VoiceTestSupport.rowText(tracks[0], 1).contains("Slow Tide"));
        // Row 1 is the second track, the one asserted above to carry Slow Tide.
        VoiceTestSupport.tap(VoiceTestSupport.row(tracks[0], 1));

        // The room's music is set, the player shows the track and the engine mixes it in.
        VoiceTestSupport.waitFor("the track to play", () -> RtcVoiceManager.getInstance().isMusicPlaying());
        // The room record read back from the test back end must now hold musicId 32.
        assertEquals(32, VoiceTestSupport.room(107).get("musicId").getAsInt());
        RtcEngine engine = RtcVoiceManager.getInstance().rtcEngine;
        // The engine's mixing state is waited for separately before its file path is checked, and
        // that path must end with the track's file under files.
        VoiceTestSupport.waitFor("the engine to mix it", () -> engine.getAudioMixingState() == Constants.AUDIO_MIXING_STATE_PLAYING);
        assertTrue(engine.getAudioMixingFilePath(), engine.getAudioMixingFilePath().endsWith("/files/tide.mp3"));
        View player = library.findViewById(R.id.music_play_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("Slow Tide", ((TextView) player.findViewById(R.id.tv_music_name)).getText().toString());
        // The play button is expected to be in its selected state while the track plays.
        assertTrue(player.findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void aSeatedUserTunesTheVoiceWithAnEffect() throws Exception {
        // This time user 10002 takes the first place and the user the second, so the user is
        // seated but not in the first place.
        VoiceTestSupport.addRoom(108, 2, "chat", 10002, VoiceTestSupport.me(), 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(108);
        View tuning = room.findViewById(R.id.iv_tuning);
        // Waiting for isShown, rather than only finding the view, makes sure the tap lands on a
        // visible button.
        VoiceTestSupport.waitFor("the tuning button", tuning::isShown);
        VoiceTestSupport.tap(tuning);
        VoiceTestSupport.waitFor("the tuning panel", () -> VoiceTestSupport.findInWindows(R.id.tv_tuning_effect) != null);
        View effects = VoiceTestSupport.findInWindows(R.id.tv_tuning_effect);
        VoiceTestSupport.tap(effects);
        RecyclerView presets = (RecyclerView) VoiceTestSupport.findInWindows(R.id.rv_tuning);
        // The first row's holder exists only after the list has been laid out, so the wait checks
        // for its presence.
        VoiceTestSupport.waitFor("the effects", () -> presets.findViewHolderForAdapterPosition(0) != null);
        VoiceTestSupport.tap(presets.findViewHolderForAdapterPosition(0).itemView);

        // the engine takes the first effect, and the indicator docks to the Effects tab
        assertEquals(33620224, RtcVoiceManager.getInstance().getEffectPreset());
        View indicator = VoiceTestSupport.findInWindows(R.id.iv_type_sound_selected);
        // The indicator counts as docked when its right edge lines up with the Effects tab's right
        // edge.
        VoiceTestSupport.waitFor("the indicator under Effects", () -> indicator.getRight() == effects.getRight());
    }
}
