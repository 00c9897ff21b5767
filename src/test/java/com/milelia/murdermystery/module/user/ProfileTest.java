package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.fragment.HomeTimeLineFragment;
import com.milelia.murdermystery.module.user.activity.ChangeNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J44/J45: my home page from the Mine tab's header, and my nickname and a tag changed from its edit menu; another user's page, his posts, his follow and gift buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileTest {

    @Test
    public void myNicknameIsChangedFromMyHomePage() throws Exception {
        Activity main = Mine.open();
        String nick = Mine.me().get("userNick").getAsString();
        assertTrue(Mine.waitText(main, nick));
        assertTrue(Mine.tapIn(main.findViewById(R.id.rv_mine), nick));
        Activity home = AppHost.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        assertTrue(Mine.waitText(home, nick));

        Mine.tap(home, R.id.iv_more);
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Mine.tapIn(menu, home.getString(R.string.edit_info)));
        Activity edit = AppHost.follow();
        // my profile as the server has it (the count of my scripts comes with it)
        assertTrue(AppHost.waitFor(() -> ((android.widget.TextView) edit.findViewById(R.id.tv_creation_num)).length() > 0));
        assertTrue(Mine.waitText(edit, nick));
        Mine.tap(edit, R.id.rl_update_personal);
        Activity name = AppHost.follow();
        assertEquals(ChangeNameActivity.class, name.getClass());
        ((EditText) name.findViewById(R.id.et_name)).setText("Rosalind");
        assertTrue(Mine.tap(name, name.getString(R.string.save)));
        AppHost.waitFor(() -> "Rosalind".equals(Mine.me().get("userNick").getAsString()));
        assertEquals("Rosalind", Mine.me().get("userNick").getAsString());

        // a preset tag, ticked on the tags page, becomes one of mine
        AppHost.forgetLastTap();
        AppHost.tap(edit.findViewById(R.id.rl_update_personality_label));
        Activity tags = AppHost.follow();
        String tag = tags.getResources().getStringArray(R.array.tags)[0];
        AppHost.tap((android.view.View) Mine.find(tags.findViewById(R.id.label_recyclerview), tag).getParent());
        AppHost.waitFor(() -> Mine.me().has("scriptStyle") && Mine.me().getAsJsonArray("scriptStyle").size() > 0);
        assertEquals(tag, Mine.me().getAsJsonArray("scriptStyle").get(0).getAsJsonObject().get("tagName").getAsString());
    }

    /** His Dynamic tab: his posts, newest first, twenty a page; a pull up at the list's end brings the next page. */
    private static void timeline(Activity home) throws Exception {
        for (int i = 1; i <= 20; i++)
            AppHost.game().store().insert("dynamics", "dynamicId", com.google.gson.JsonParser.parseString("{userId:10002,content:'Note "
                    + i + "',fileType:0,issTime:'2026-03-" + (10 + i) + " 12:00:00'}").getAsJsonObject());
        AppHost.tap(((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).view);
        android.view.View page = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTimeLineFragment).findFirst().get().getView();
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rv);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20));
        AppHost.frame(home);
        assertEquals("Note 20", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Note 19", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        list.scrollToPosition(19);
        AppHost.frame(home);
        // the page's list pulled up (the page's header views lie over it for now, so the pull goes to the list's layout)
        android.view.View pull = page.findViewById(R.id.refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++)
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 11 ? 1 : 2,
                    pull.getWidth() / 2f, pull.getHeight() * 0.8f - i * 50, 0)); // down, moves up, up
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 20));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Mine.waitText(home, "Who else solved the Lighthouse?"));
        for (int i = 1; i <= 20; i++) // the Discover feed of later tests starts with the seed's posts
            AppHost.game().store().remove("dynamics", "content", "Note " + i);
    }

    @Test
    public void anAuthorIsFollowedAndSentAGiftFromHisHomePage() throws Exception {
        Activity main = Mine.open();
        long me = Mine.me().get("userId").getAsLong();
        // Ren's post in the Discover feed: a tap on his avatar opens his page
        android.view.View avatar = com.milelia.murdermystery.circle.DiscoverTest.authorAvatar(main, "Who else solved the Lighthouse?");
        AppHost.forgetLastTap();
        AppHost.tap(avatar);
        Activity home = AppHost.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        timeline(home);
        android.widget.TextView follow = home.findViewById(R.id.btnFollowAuthor);
        AppHost.waitFor(() -> follow.getVisibility() == android.view.View.VISIBLE);
        assertEquals(home.getString(R.string.follow_author), follow.getText().toString());

        Mine.tap(home, R.id.btnFollowAuthor);
        AppHost.waitFor(() -> home.getString(R.string.cancel_follow).equals(follow.getText().toString()));
        assertEquals(home.getString(R.string.cancel_follow), follow.getText().toString());
        assertTrue(AppHost.game().store().all("follows", f -> f.get("userId").getAsLong() == me
                && f.get("authorUserId").getAsLong() == 10002).size() == 1);

        // his gift button opens the gift panel with the gifts on offer; a rose goes to him
        Mine.tap(home, R.id.btnSendGift);
        android.view.View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.waitFor(() -> Mine.find(panel, "Rose") != null));
        assertTrue(Mine.tapIn(panel.findViewById(R.id.rv_gift), "Rose"));
        AppHost.forgetLastTap();
        AppHost.tap(panel.findViewById(R.id.tv_send));
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("receivedGifts", g -> g.get("userId").getAsLong() == 10002
                && g.get("fromUserId").getAsLong() == me && g.get("giftId").getAsLong() == 1).size() == 1));
    }
}
