package com.milelia.murdermystery.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.RankingListActivity;
import com.milelia.murdermystery.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import server.Store;

/**
 * The rankings (J31), opened from the home tab's game-centre picture as a signed-in user opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private static final List<String> SCRIPTS = Arrays.asList("The Lighthouse", "Winter Train", "Glass Garden");

    /** The script names the screen shows, in their order. */
    private static List<String> shownScripts(Activity screen) {
        return AppHost.visibleText(screen).stream().filter(SCRIPTS::contains).collect(Collectors.toList());
    }

    private static long sold(Store s, long script) {
        return s.all("owned", o -> o.get("scriptId").getAsLong() == script).size();
    }

    private static void sell(Store s, long script, long copies) {
        for (long i = 0; i < copies; i++) {
            JsonObject copy = new JsonObject();
            copy.addProperty("userId", 90001);
            copy.addProperty("scriptId", script);
            s.insert("owned", null, copy);
        }
    }

    @Test
    public void scriptRanksFollowSalesAndHotScores() throws Exception {
        Store s = AppHost.game().store();
        // copies sold to a buyer of this test: Glass Garden (3) outsells Winter Train (2), which outsells
        // the Lighthouse (1), whatever earlier tests of this sandbox bought
        sell(s, 2, sold(s, 1) + 1 - sold(s, 2));
        sell(s, 3, sold(s, 2) + 1 - sold(s, 3));
        // more scripts than the screen holds, each ranked below the three (none sold, no hot score)
        List<JsonObject> extras = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            JsonObject extra = s.find("scripts", "scriptId", 1).deepCopy();
            extra.remove("scriptId");
            extra.addProperty("scriptName", "Another script " + i);
            extra.addProperty("hotScore", 0);
            extras.add(s.insert("scripts", "scriptId", extra));
        }
        try {
            Activity main = AppHost.signIn();
            View gameCentre = HomeJobsTest.row(main, 7).findViewById(R.id.iivGameCenter);
            Thread.sleep(600);
            // the picture's lower-right part opens the rankings
            HomeJobsTest.tap(gameCentre, gameCentre.getWidth() * 0.8f, gameCentre.getHeight() * 0.85f);
            Activity ranks = AppHost.follow();
            assertTrue(ranks instanceof RankingListActivity);

            // the best sellers first
            List<String> sales = Arrays.asList("Glass Garden", "Winter Train", "The Lighthouse");
            assertTrue(AppHost.waitFor(() -> shownScripts(ranks).equals(sales)));

            // the hot board, from its tab above the list: Winter Train's 3400 on top
            AppHost.tap(ranks.findViewById(R.id.ll_all));
            assertTrue(AppHost.waitFor(() -> shownScripts(ranks).size() == 3
                    && shownScripts(ranks).get(0).equals("Winter Train")));
            assertTrue(AppHost.visibleText(ranks).contains("3400"));
        } finally {
            while (s.remove("owned", "userId", 90001)) {
            }
            for (JsonObject extra : extras) {
                s.remove("scripts", "scriptId", extra.get("scriptId").getAsLong());
            }
        }
    }
}
