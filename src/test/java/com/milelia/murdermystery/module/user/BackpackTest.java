/*
 * Seeds one prop in the server's backpack table for the signed-in user, opens the backpack screen
 * from the Mine tab and switches to its fifth page. It checks that the prop's name and its days
 * left show there, then uses the prop. After that the server must have deleted the row, recorded
 * the use under the prop's name, and the page's list must be empty. The test runs on a 360dp by
 * 1600dp screen.
 */
package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J42: the backpack on the Mine tab: a prop with its days left, used up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BackpackTest {

    @Test
    public void aPropShowsItsDaysAndIsUsed() throws Exception {
        Activity main = Mine.open();
        JsonObject prop = new JsonObject();
        prop.addProperty("userId", Mine.me().get("userId").getAsLong());
        prop.addProperty("id", 7501);
        prop.addProperty("type", 6);
        prop.addProperty("propType", 3);
        prop.addProperty("name", "Escape card");
        prop.addProperty("desc", "Clears one escape");
        // The two days here are what the row shows as "2" followed by the time_expire text.
        prop.addProperty("validTime", 2);
        AppHost.game().store().insert("backpack", null, prop);

        Activity bag = Mine.go(main, main.getString(R.string.mine_item_knapsack));
        // Index 4 is the same fifth tab tapped next, so waiting for its title means the tab row is
        // built before the tap.
        String props = bag.getResources().getStringArray(R.array.my_package_title_lit)[4];
        assertTrue(Mine.waitText(bag, props));
        AppHost.tap(((com.google.android.material.tabs.TabLayout) bag.findViewById(R.id.tab_layout)).getTabAt(4).view);
        assertTrue(Mine.waitText(bag, "Escape card"));
        assertTrue(Mine.find(bag, "2" + bag.getString(R.string.time_expire)) != null);
        // Climbs from the name's view to the enclosing RecyclerView, whose adapter count is
        // checked once the prop is used.
        android.view.View list = Mine.find(bag, "Escape card");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView))
            list = (android.view.View) list.getParent();
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;

        assertTrue(Mine.tap(bag, "Escape card"));
        assertTrue(Mine.tap(bag, bag.getString(R.string.use)));
        // The wait's result is not checked here; the next assertion checks the deletion.
        AppHost.waitFor(() -> AppHost.game().store().find("backpack", "id", 7501) == null);
        assertNull(AppHost.game().store().find("backpack", "id", 7501));
        // The use lands in propUses under the user's id, carrying the prop's name.
        assertEquals("Escape card", AppHost.game().store().find("propUses", "userId", Mine.me().get("userId").getAsLong())
                .get("propName").getAsString());
        // the tab reads its list again: with its last prop used up it is empty
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 0));
    }
}
