/*
 * Exercises the reasoning entries of the Discover tab and checks the server store after each step.
 * One test seeds a story-chain theme with one part, opens the reasoning screen, and publishes a
 * reply. It expects the reply stored as part 2 of that theme and shown on screen. The other plays
 * the quiz, answering one question right and one wrong. It expects the score screen, one stored
 * answer, and the player's nick in the master screen's rank. The choose helper picks quiz options
 * by their text.
 */
package com.milelia.murdermystery.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MysteryMasterActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.circle.activity.AnswerGameActivity;
import com.milelia.murdermystery.module.circle.activity.AnswerResultActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Reasoning content from the Discover feed (J30): the mystery-master quiz and its ranks. */
@RunWith(RobolectricTestRunner.class)
public class ReasoningTest {
    /**
     * Main activity from sign-in; the Discover tab is opened on it.
     */
    private Activity main;
    /**
     * Server-side store, seeded and read by the tests.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
    }

    /**
     * Finds the option's text anywhere in the game window and taps its parent, the row holding the
     * label; AppHost.frame then runs on the game so the next step sees a drawn screen.
     */
    private static void choose(Activity game, String option) {
        AppHost.tap((View) DiscoverTest.withText(game.getWindow().getDecorView(), option).getParent());
        AppHost.frame(game);
    }

    @Test
    public void aReplyShowsUnderItsTheme() throws Exception {
        // a story chain open now at its second part
        com.google.gson.JsonObject theme = com.google.gson.JsonParser.parseString("{type:1,status:1,title:'The torn map',"
                + "content:'Half the map is gone. Where does the other half lead?',endAt:'2099-01-01 12:00:00',parts:[{id:1,"
                + "userId:10002,nick:'Ren',content:'The map was torn on the stairs.',currentPart:1}]}").getAsJsonObject();
        // The insert returns the stored theme with its assigned id, used below to match the reply;
        // endAt lies far ahead and the only part has currentPart 1, so the reply is expected as
        // part 2.
        long themeId = store.insert("themes", "id", theme).get("id").getAsLong();

        AppHost.tab(main, 1);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.view_reasoning) != null));
        AppHost.forgetLastTap();
        AppHost.tap(main.findViewById(R.id.view_reasoning));
        Activity agency = AppHost.follow();
        assertTrue(agency instanceof com.milelia.murdermystery.activity.ReasoningActivity);
        // The shown title is the story_chain string joined to the theme title by "-".
        String title = agency.getString(R.string.story_chain) + "-The torn map";
        assertTrue(AppHost.waitFor(() -> DiscoverTest.withText(agency.getWindow().getDecorView(), title) != null));
        // the user writes his reply to the open part and publishes it
        AppHost.tap(agency.findViewById(R.id.iv_story_collection));
        Activity write = AppHost.follow();
        assertTrue(write instanceof com.milelia.murdermystery.module.circle.activity.PublishReasoningReplyActivity);
        String reply = "The other half is in the keeper's coat";
        ((android.widget.EditText) write.findViewById(R.id.et_content)).setText(reply);
        AppHost.forgetLastTap();
        // The publish control is reached through the parent of its label.
        AppHost.tap((View) DiscoverTest.withText(write.getWindow().getDecorView(), write.getString(R.string.publish_1)).getParent());
        assertTrue(AppHost.waitFor(write::isFinishing));
        // Exactly one dynamic must match the reply text, this theme's id and part 2.
        assertEquals(1, store.all("dynamics", d -> reply.equals(d.get("content").getAsString())
                && d.get("themeId").getAsLong() == themeId && d.get("themePart").getAsInt() == 2).size());
        // back on the agency, the reply is listed under the theme's open part
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(agency).contains(reply)));
        agency.finish();
    }

    @Test
    public void quizIsScoredAndRanked() throws Exception {
        AppHost.tab(main, 1);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.view_spy) != null));
        AppHost.tap(main.findViewById(R.id.view_spy));
        Activity master = AppHost.follow();
        assertTrue(master instanceof MysteryMasterActivity);

        AppHost.tap(master.findViewById(R.id.tv_start));
        // The quiz screen is started asynchronously, so the test waits for a queued activity start
        // before following it.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity game = AppHost.follow();
        assertTrue(game instanceof AnswerGameActivity);
        choose(game, "A His shoes"); // right
        choose(game, "A At nine"); // wrong: the call at ten came later
        AppHost.tap(game.findViewById(R.id.btn_commit));
        // Commit asks for confirmation in a popup window; its confirm button is tapped.
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sure_commit));
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity result = AppHost.follow();
        assertTrue(result instanceof AnswerResultActivity);
        // One right and one wrong answer match the two choices made above.
        assertEquals("1", ((android.widget.TextView) result.findViewById(R.id.tv_answer_right)).getText().toString());
        assertEquals("1", ((android.widget.TextView) result.findViewById(R.id.tv_answer_wrong)).getText().toString());
        assertEquals(1, store.all("reasoningAnswers", a -> a.get("userId").getAsString().equals(CommonUtil.getUserId())).size());

        // Confirm shows the analysis; quitting it takes the player back to the master screen,
        // whose trophy rank now lists him.
        AppHost.tap(result.findViewById(R.id.btn_sure));
        // Hands the game screen the result intent under request code 2002 directly, as the shadow
        // does not deliver it on its own.
        shadowOf(game).receiveResult(result.getIntent(), 2002, null);
        AppHost.tap(game.findViewById(R.id.ll_answer_quit));
        assertTrue(game.isFinishing());
        String nick = store.find("users", "userId", CommonUtil.getUserId()).get("userNick").getAsString();
        // The rank is polled, drawing a frame of the master screen on each try, until the player's
        // nick appears.
        assertTrue(AppHost.waitFor(() -> { AppHost.frame(master); return AppHost.visibleText(master).contains(nick); }));
        assertTrue(AppHost.visibleText(master).contains("My rank: 1st"));
    }
}
