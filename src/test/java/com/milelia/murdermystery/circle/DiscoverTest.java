/*
 * Checks the Discover feed on tab 1 and the screens behind it by tapping through them and reading
 * the store. Its static view finders are also used by the other UI tests. withText and row search
 * a view tree depth-first, and shows scrolls a list from the top in half-screen steps until a text
 * is visible. The tests like and comment on a seeded post, check that image loading is not left
 * paused once a dragged list settles, and file a post of their own under topic 1, find it in that
 * topic's circle and delete it.
 */
package com.milelia.murdermystery.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.TopicCircleActivity;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The Discover tab's feed (J28): posts and topics, like, post details with comments, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Content of the seeded post with dynamicId 1; the like check expects its count to go from one
     * to 2.
     */
    private static final String POST = "Who else solved the Lighthouse?";
    private Activity main;
    private Store store;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
    }

    /** The feed row (the post's item view) whose content is this text. */
    static View row(View v, String content) {
        // A TextView with id tv_content whose text matches is a hit. If it is the root itself, it
        // is returned as is.
        if (v instanceof TextView && v.getId() == R.id.tv_content && content.equals(String.valueOf(((TextView) v).getText())))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), content);
                if (found != null)
                    return found.getId() == R.id.tv_content ? (View) found.getParent() : found;
            }
        return null;
    }

    public static View withText(View v, String text) {
        // Returns the first TextView in depth-first order whose text equals this exactly, or null.
        // String.valueOf turns a null text into "null".
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The avatar on a post in the Discover feed (the tab opened, the feed scrolled to the post), which opens its author's page. */
    public static View authorAvatar(Activity main, String post) throws InterruptedException {
        AppHost.tab(main, 1);
        assertTrue(AppHost.waitFor(() -> shows(main, post)));
        View row = withText(main.getWindow().getDecorView(), post);
        // Walks up from the post's text until an ancestor holds an avatar, which is the post's own
        // row.
        while (row.findViewById(R.id.iv_avatar) == null)
            row = (View) row.getParent();
        return row.findViewById(R.id.iv_avatar);
    }

    /** Whether the screen shows the text, scrolling its list down (as a user does) until it does. */
    public static boolean shows(Activity screen, String text) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_list);
        // The large upward scroll brings the list to its top, so the search always starts at the
        // first item.
        list.scrollBy(0, -100000);
        for (int i = 0; i < 20; i++) {
            if (AppHost.visibleText(screen).contains(text))
                return true;
            // Returns false at the end of the list; at most 20 positions are checked before giving
            // up.
            if (!list.canScrollVertically(1))
                return false;
            // Scrolls half a list height, so each step overlaps the last: for a height of 800,
            // steps of 400.
            list.scrollBy(0, list.getHeight() / 2);
        }
        return false;
    }

    @Test
    public void feedLikeDetailAndComment() throws Exception {
        AppHost.tab(main, 1);
        // "Daily detective" is the topic name the feed shows once loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(main).contains("Daily detective")));
        assertTrue(shows(main, POST));

        View post = row(main.getWindow().getDecorView(), POST);
        AppHost.tap(post.findViewById(R.id.tv_like_num));
        JsonObject stored = store.find("dynamics", "dynamicId", 1);
        // The like adds my id, as a number, to the post's likedBy array in the store.
        assertTrue(AppHost.waitFor(() -> stored.getAsJsonArray("likedBy").contains(new JsonPrimitive(Long.parseLong(CommonUtil.getUserId())))));
        // The count shown on the row must follow the like, going from one to 2.
        assertTrue(AppHost.waitFor(() -> "2".equals(((TextView) post.findViewById(R.id.tv_like_num)).getText().toString())));

        AppHost.tap(post.findViewById(R.id.tv_content));
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof TopicDetailActivity);
        assertTrue(AppHost.waitFor(() -> shows(detail, "Me!")));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Took me two plays");
        com.milelia.murdermystery.chat.ChatTest.tapLater();
        AppHost.tap(detail.findViewById(R.id.iv_send));
        // sent: the box empties (it held the text until then) and the list shows the comment
        assertTrue(AppHost.waitFor(() -> ((EditText) detail.findViewById(R.id.et_comment)).length() == 0 && shows(detail, "Took me two plays")));
        // Exactly one matching row, so a single send stored the comment only once.
        assertEquals(1, store.all("dynamicComments", c -> c.get("content").getAsString().equals("Took me two plays")
                && c.get("userId").getAsString().equals(CommonUtil.getUserId())).size());
    }

    @Test
    public void feedImagesLoadOnceAScrollComesToRest() throws Exception {
        AppHost.tab(main, 1);
        assertTrue(AppHost.waitFor(() -> shows(main, POST)));
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rv_list);
        // Drags the list so that it scrolls and then comes to rest.
        AppHost.pull(list, 0.8f, -20);
        assertTrue(AppHost.waitFor(() -> list.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE));
        // Glide's requests must have been resumed once the list is idle.
        assertFalse(com.bumptech.glide.Glide.with(main).isPaused());
    }

    @Test
    public void ownPostInItsTopicCircleAndDeleted() throws Exception {
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", Long.parseLong(CommonUtil.getUserId()));
        mine.addProperty("content", "My first post");
        mine.addProperty("fileType", 0);
        mine.add("files", new JsonArray());
        mine.add("likedBy", new JsonArray());
        JsonArray topics = new JsonArray();
        // Files the post under topic 1, which the circle check expects to be "Daily detective".
        topics.add(1);
        mine.add("topicIds", topics);
        mine.addProperty("issTime", "2026-01-02 12:00:00");
        // The store assigns dynamicId, which is kept to check the deletion later.
        long id = store.insert("dynamics", "dynamicId", mine).get("dynamicId").getAsLong();
        AppHost.tab(main, 1);
        assertTrue(AppHost.waitFor(() -> shows(main, "My first post")));

        // The topic circle of the post's topic lists it, and not the other topic's post.
        View topic = withText(main.getWindow().getDecorView(), "Daily detective");
        AppHost.tap((View) topic.getParent());
        Activity circle = AppHost.follow();
        assertTrue(circle instanceof TopicCircleActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(circle).contains("My first post")));
        assertTrue(AppHost.visibleText(circle).contains("#Daily detective"));
        // The seeded post belongs to another topic, so this circle must not show it.
        assertFalse(AppHost.visibleText(circle).contains(POST));
        circle.finish();

        AppHost.tap(row(main.getWindow().getDecorView(), "My first post").findViewById(R.id.iv_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu's one entry reads delete for a post of my own.
        assertEquals(main.getString(R.string.delete), ((TextView) menu.findViewById(R.id.tv_function)).getText().toString());
        AppHost.tap(menu.findViewById(R.id.rl_function));
        // The deletion is confirmed in the store before the feed is checked.
        assertTrue(AppHost.waitFor(() -> store.find("dynamics", "dynamicId", id) == null));
        assertTrue(AppHost.waitFor(() -> !AppHost.visibleText(main).contains("My first post")));
    }
}
