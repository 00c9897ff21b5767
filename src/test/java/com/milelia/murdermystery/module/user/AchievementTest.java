/*
 * A single Robolectric test opens the achievement wall from the Mine tab after giving the user
 * three completed games and a set red dot. It checks the wall's screen, text and score, and that
 * the server clears the red dot.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.AchieveMentWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: the achievement wall from the Mine tab shows what the user has got, and marks its red dot seen. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    @Test
    public void theWallCountsWhatIGot() throws Exception {
        Activity main = Mine.open();
        // Both properties are set before the wall opens, so it loads these values.
        Mine.me().addProperty("completeNum", 3);
        Mine.me().addProperty("achieveRedPoint", true);
        Activity wall = Mine.go(main, main.getString(R.string.my_achievement));
        assertEquals(AchieveMentWallActivity.class, wall.getClass());
        assertTrue(Mine.waitText(wall, "Finish murder-mystery games"));
        assertEquals("1", ((TextView) wall.findViewById(R.id.tv_score)).getText().toString());
        // The result of this wait is not asserted; the next line makes the check.
        AppHost.waitFor(() -> !Mine.me().get("achieveRedPoint").getAsBoolean());
        assertFalse(Mine.me().get("achieveRedPoint").getAsBoolean());
    }
}
