package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.user.activity.MyScriptActivity;
import com.milelia.murdermystery.module.user.fragment.IGotScriptFragment;
import com.milelia.murdermystery.module.user.fragment.MyPlayedScriptFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J47: my scripts from the Mine tab: the ones I played and the ones I own, each on its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyScriptsTest {

    private static void record(String table, long user, int script) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("scriptId", script);
        AppHost.game().store().insert(table, null, o);
    }

    private static View page(Activity a, Class<?> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        return null;
    }

    @Test
    public void playedAndOwnedScriptsShowOnTheirPages() throws Exception {
        Activity main = Mine.open();
        long me = Mine.me().get("userId").getAsLong();
        record("owned", me, 2);
        record("played", me, 3);
        Activity mine = Mine.go(main, main.getString(R.string.mine_item_script));
        assertEquals(MyScriptActivity.class, mine.getClass());

        assertTrue(Mine.waitText(mine, "Glass Garden"));
        assertNull(Mine.find(page(mine, MyPlayedScriptFragment.class), "Winter Train"));
        AppHost.tap(((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).view);
        assertTrue(Mine.waitText(mine, "Winter Train"));
        assertTrue(Mine.find(page(mine, IGotScriptFragment.class), "Winter Train") != null);
        assertNull(Mine.find(page(mine, IGotScriptFragment.class), "Glass Garden"));
    }
}
