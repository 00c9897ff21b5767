/*
 * Plays one draw-and-guess round as host in room 106. The host starts the game, picks a word from
 * a three-word dialog, draws a stroke on the DoodleView with synthesized touches, then ends the
 * round and looks for the settlement message. Dialogs are found with Robolectric's
 * ShadowDialog.getLatestDialog, so each dialog step depends on the newest dialog shown. The
 * store's draw record confirms the chosen word's ID and that stroke data arrived.
 */
package com.syritec.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.widget.doodle.DoodleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawGuessTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, even a failing one, and hands cleanup to
        // VoiceTestSupport.closeAll.
        VoiceTestSupport.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Signs in before each test, so me() and the store are ready when the room is added.
        VoiceTestSupport.signIn();
    }

    /**
     * Sends one touch to v. The x and y offsets are shifted by the view's on-screen position, for
     * example a view at (0, 100) with x=20 and y=20 gives (20, 120).
     */
    private static void touch(View v, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0, meaning no modifier keys.
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        v.dispatchTouchEvent(e);
        // Recycles the event back to the pool after dispatch; it must not be used after this.
        e.recycle();
    }

    @Test
    public void hostDrawsAWordAndEndsTheRound() throws Exception {
        // The signed-in user is host and user 10003 holds seat 1; the other seats are 0, meaning
        // empty.
        VoiceTestSupport.addRoom(106, 99, "draw", VoiceTestSupport.me(), 10003, 0, 0, 0, 0, 0, 0, 0);
        VoiceRoomActivity room = VoiceTestSupport.byLink(106);

        View begin = room.findViewById(R.id.begin_game);
        VoiceTestSupport.waitFor("the start button", () -> begin.getVisibility() == View.VISIBLE);
        // Starting the game makes the word dialog appear.
        VoiceTestSupport.tap(begin);

        // The drawer picks a word.
        VoiceTestSupport.waitFor("the words", () -> {
            // Returns false while no dialog is showing, so waitFor keeps polling; it passes only
            // when the dialog's list has exactly 3 words.
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            RecyclerView words = d.findViewById(R.id.rv);
            return words != null && words.getAdapter() != null && words.getAdapter().getItemCount() == 3;
        });
        // Keeps this dialog so the end dialog can be told apart from it later.
        Dialog wordDialog = ShadowDialog.getLatestDialog();
        RecyclerView words = wordDialog.findViewById(R.id.rv);
        // Row 1 is the second word. The store check below expects the picked word's ID to be 2.
        assertTrue(VoiceTestSupport.rowText(words, 1).contains("cat"));
        VoiceTestSupport.tap(VoiceTestSupport.row(words, 1));
        VoiceTestSupport.tap(wordDialog.findViewById(R.id.tv_confirm));

        // Drawing: only the drawer sees the word, and his strokes go to the room.
        TextView word = room.findViewById(R.id.tv_word);
        // endsWith allows any prefix in front of the word on the label.
        VoiceTestSupport.waitFor("the word to draw", () -> word.getText().toString().endsWith("cat"));
        assertEquals(2, VoiceTestSupport.room(106).getAsJsonObject("draw").getAsJsonObject("wordVO").get("wordId").getAsInt());
        DoodleView board = room.findViewById(R.id.doodleView);
        // Waits for layout; before it, the board has zero width and touches would land outside it.
        VoiceTestSupport.waitFor("the board", () -> board.getWidth() > 0);
        // The stroke goes down at (20, 20), then makes 12 moves of +8 on x and +5 on y, the last
        // one at (116, 80), then goes up at (120, 80).
        touch(board, MotionEvent.ACTION_DOWN, 20, 20);
        for (int i = 1; i <= 12; i++) {
            touch(board, MotionEvent.ACTION_MOVE, 20 + 8 * i, 20 + 5 * i);
        }
        touch(board, MotionEvent.ACTION_UP, 120, 80);
        // Strokes reach the store asynchronously; the wait needs a trace array with at least one
        // entry.
        VoiceTestSupport.waitFor("the strokes to reach the server", () -> VoiceTestSupport.room(106).getAsJsonObject("draw").has("trace")
                && VoiceTestSupport.room(106).getAsJsonObject("draw").getAsJsonArray("trace").size() > 0);
        String trace = VoiceTestSupport.room(106).getAsJsonObject("draw").getAsJsonArray("trace").get(0).getAsString();
        // The trace must be longer than two characters; the assertion message prints the trace if
        // it fails.
        assertTrue(trace, trace.length() > 2);

        // The host ends the round from the tools: the settlement shows in the room.
        View finish = room.findViewById(R.id.iv_game_finish);
        VoiceTestSupport.waitFor("the end button", () -> finish.getVisibility() == View.VISIBLE);
        VoiceTestSupport.tap(finish);
        // The end dialog must differ from wordDialog; otherwise the word dialog, still the latest,
        // could satisfy the wait.
        VoiceTestSupport.waitFor("the end dialog", () -> ShadowDialog.getLatestDialog() != wordDialog
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The round is ended through the dialog's negative button, which is what the settlement
        // check below depends on.
        VoiceTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        RecyclerView messages = room.findViewById(R.id.rv_msg);
        VoiceTestSupport.waitFor("the settlement", () -> {
            // Reads the count fresh on each poll and checks only the last row.
            int n = messages.getAdapter().getItemCount();
            return n > 0 && VoiceTestSupport.rowText(messages, n - 1).contains("The round is over, the word was cat");
        });
        // After the round, the end button is hidden again.
        assertEquals(View.GONE, finish.getVisibility());
    }
}
