/*
 * Gives a new user 25 diamonds and buys the "Gold frame" dress at its 20-diamond price, then
 * checks that the balance drops to 5. It then taps go_to_use and waits for the server's user
 * record to get an avatar frame. The user's backpack row must be dress 1 marked as worn, and the
 * frame must equal that dress's url.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: dress up from the Mine tab: an avatar frame bought with diamonds and worn. */
@RunWith(RobolectricTestRunner.class)
public class DressTest {

    @Test
    public void aFrameBoughtWithDiamondsIsWorn() throws Exception {
        Activity main = Mine.open();
        Mine.me().addProperty("diamond", 25);
        Activity dress = Mine.go(main, main.getString(R.string.mine_item_personal_dress));
        assertEquals(PersonalDressActivity.class, dress.getClass());
        assertTrue(Mine.waitText(dress, "Gold frame"));
        assertTrue(Mine.tap(dress, "Gold frame"));
        Mine.tap(dress, R.id.tv_buy);
        assertTrue(Mine.tap(dress, "20")); // 7 days for 20 diamonds (or 200 coins)
        assertTrue(Mine.tap(dress, dress.getString(R.string.buy)));
        assertTrue(Mine.tap(dress, dress.getString(R.string.sure_pay)));
        // The go_to_use button shows only once the purchase has gone through, so its presence
        // marks the end of the buy.
        AppHost.waitFor(() -> Mine.find(dress, dress.getString(R.string.go_to_use)) != null);
        // 25 diamonds less the 20-diamond price leaves 5.
        assertEquals(5, Mine.me().get("diamond").getAsInt());

        assertTrue(Mine.tap(dress, dress.getString(R.string.go_to_use)));
        // Wearing is done on the server; waits until the user record holds a non-empty frame.
        AppHost.waitFor(() -> Mine.me().has("userAvatarFrame") && !Mine.me().get("userAvatarFrame").getAsString().isEmpty());
        // The backpack row found by the user's id is expected to be the frame just bought.
        JsonObject frame = AppHost.game().store().find("backpack", "userId", Mine.me().get("userId").getAsLong());
        assertEquals(1, frame.get("id").getAsInt());
        assertTrue(frame.get("wear").getAsBoolean());
        // The worn frame must be the url stored on dress 1 in the dresses table.
        assertEquals(AppHost.game().store().find("dresses", "id", 1).get("url").getAsString(), Mine.me().get("userAvatarFrame").getAsString());
    }
}
