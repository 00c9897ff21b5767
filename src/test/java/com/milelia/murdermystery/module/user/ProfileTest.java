package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** J44/J45: my home page from the Mine tab's header, and my nickname, a tag and my birthday changed from its edit menu; an author's page from his post, his posts, and its friend request. */
@RunWith(RobolectricTestRunner.class)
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
        // my own page offers me neither a gift nor a friend request to myself
        assertFalse(home.findViewById(R.id.btnSendGift).isShown() || home.findViewById(R.id.btnSendMsg).isShown());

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
        // the name screen closes once the server has the new name (a tap before then would leave its answer unread)
        assertTrue(AppHost.waitFor(name::isFinishing));
        assertEquals("Rosalind", Mine.me().get("userNick").getAsString());

        // a preset tag, ticked on the tags page, becomes one of mine
        AppHost.forgetLastTap();
        AppHost.tap(edit.findViewById(R.id.rl_update_personality_label));
        Activity tags = AppHost.follow();
        String tag = tags.getResources().getStringArray(R.array.tags)[0];
        AppHost.tap((android.view.View) Mine.find(tags.findViewById(R.id.label_recyclerview), tag).getParent());
        AppHost.waitFor(() -> Mine.me().has("scriptStyle") && Mine.me().getAsJsonArray("scriptStyle").size() > 0);
        assertEquals(tag, Mine.me().getAsJsonArray("scriptStyle").get(0).getAsJsonObject().get("tagName").getAsString());

        // back on the editor, which reads my profile again (my tag shows there), a birthday saved keeps my new nickname
        AppHost.tap(((android.view.ViewGroup) tags.findViewById(R.id.title_bar)).getChildAt(0));
        assertTrue(Mine.waitText(edit, tag));
        Mine.tap(edit, R.id.tv_update_birthday);
        assertTrue(Mine.tap(edit, edit.getString(android.R.string.ok)));
        String saved = edit.getString(R.string.change_birthday_success);
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .map(t -> t.getView() == null ? null : t.getView().findViewById(R.id.message))
                .anyMatch(m -> m instanceof android.widget.TextView && saved.contentEquals(((android.widget.TextView) m).getText()))));
        assertEquals("Rosalind", Mine.me().get("userNick").getAsString());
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
        AppHost.pull(page.findViewById(R.id.refreshLayout), 0.8f, -50); // down, moves up, up
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 20));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Mine.waitText(home, "Who else solved the Lighthouse?"));
        for (int i = 1; i <= 20; i++) // the Discover feed of later tests starts with the seed's posts
            AppHost.game().store().remove("dynamics", "content", "Note " + i);
    }

    @Test
    public void anAuthorsPageFromHisPostOffersAFriendRequest() throws Exception {
        Activity main = AppHost.signIn();
        long me = Mine.me().get("userId").getAsLong();
        // Ren's post in the Discover feed: a tap on his avatar opens his page; its bottom bar asks
        // him to be a friend, and his charm, wealth, author marks, follow and gift are not shown
        AppHost.tap(com.milelia.murdermystery.circle.DiscoverTest.authorAvatar(main, "Who else solved the Lighthouse?"));
        Activity home = AppHost.follow();
        assertEquals(HomePageActivity.class, home.getClass());
        timeline(home);
        android.widget.TextView request = home.findViewById(R.id.btnSendMsg);
        assertTrue(AppHost.waitFor(() -> request.getText().toString().contains(home.getString(R.string.apply_add_friend))));
        for (int id : new int[] {R.id.tv_charm, R.id.tv_charm_value, R.id.tv_money, R.id.tv_money_value, R.id.iv_author,
                R.id.iv_feed, R.id.btnFollowAuthor, R.id.btnSendGift})
            assertFalse(home.findViewById(id).isShown());
        Mine.tap(home, R.id.btnSendMsg);
        assertTrue(AppHost.waitFor(() -> AppHost.game().store().all("friendApplies", a -> a.get("userId").getAsLong() == me
                && a.get("fid").getAsLong() == 10002).size() == 1));
    }
}
