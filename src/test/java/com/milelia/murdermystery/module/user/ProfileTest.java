package com.milelia.murdermystery.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.user.activity.ChangeNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J44/J45: my home page from the Mine tab's header, and my nickname, a tag and my birthday changed from its edit menu; another user's page, his follow and gift buttons. */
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
