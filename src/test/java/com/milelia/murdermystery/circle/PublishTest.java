/*
 * Drives the publish screen reached from the Discover tab as a signed-in user, then checks what
 * the server kept. Each test opens the screen through openPublish, fills in the text and attaches
 * a voice note or an album picture, and sends. It then polls the "dynamics" collection through
 * myPosts until exactly one post by this user with that text exists. Finally it fetches the post's
 * file URL over HTTP to show the file was stored. The signIn method sets main and store before
 * each test.
 */
package com.milelia.murdermystery.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.host.Gallery;
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity;
import com.milelia.murdermystery.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Store;

/** Publishing a post from the Discover tab (J29): text with a voice note to a chosen topic, and pictures from the album. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Main activity returned by sign-in; tab switching and the publish button are reached through
     * it.
     */
    private Activity main;
    /**
     * Server-side store that the assertions read to see what the send saved.
     */
    private Store store;

    @Before
    public void signIn() throws Exception {
        main = AppHost.signIn();
        store = AppHost.game().store();
    }

    /**
     * Switches to tab 1 and taps its publish button, then fails the test unless the activity that
     * follows is PublishTopicActivity.
     */
    private Activity openPublish() throws Exception {
        AppHost.tab(main, 1);
        AppHost.tap(main.findViewById(R.id.btn_publish));
        Activity publish = AppHost.follow();
        assertTrue(publish instanceof PublishTopicActivity);
        return publish;
    }

    /**
     * Matching on the user id as well as the text keeps posts by other users with the same text
     * out of the count.
     */
    private List<JsonObject> myPosts(String content) {
        return store.all("dynamics", d -> d.get("content").getAsString().equals(content)
                && d.get("userId").getAsString().equals(CommonUtil.getUserId()));
    }

    @Test
    public void textAndVoiceToAChosenTopic() throws Exception {
        // The test has no step that answers a permission request, so recording permission is
        // granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Solved it in one go");
        AppHost.tap(publish.findViewById(R.id.tv_topic));
        // The topic picker shows as a popup window, so the test polls until Robolectric reports
        // one.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View topics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.tap(DiscoverTest.withText(topics, "#Script talk")); // the topic's row is its text
        // a voice note of a few seconds, recorded from the voice panel
        AppHost.tap(publish.findViewById(R.id.iv_voice));
        AppHost.tap(publish.findViewById(R.id.record_button));
        // Advancing the main looper by four seconds is what makes the recording last four seconds,
        // so the timer label is expected to read "4s".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        android.widget.TextView time = publish.findViewById(R.id.tv_record_time);
        assertTrue(AppHost.waitFor(() -> "4s".contentEquals(time.getText())));
        // A second tap on the record button ends the recording.
        AppHost.tap(publish.findViewById(R.id.record_button));
        assertTrue(AppHost.clickText(publish, publish.getString(R.string.send)));
        // The post is saved asynchronously, so the count is polled; requiring exactly 1 also shows
        // a single send made a single post.
        assertTrue(AppHost.waitFor(() -> myPosts("Solved it in one go").size() == 1));
        JsonObject post = myPosts("Solved it in one go").get(0);
        // The voice post is stored with fileType 3, and topicIds is compared as JSON text, so
        // "[2]" means one topic, id 2, the one tapped in the popup.
        assertEquals(3, post.get("fileType").getAsInt());
        assertEquals("[2]", post.get("topicIds").toString());
        assertTrue(AppHost.waitFor(publish::isFinishing));
        // the recording is kept where the post points
        String recording = post.getAsJsonArray("files").get(0).getAsJsonObject().get("oriPath").getAsString();
        // A synchronous OkHttp call; a 200 with a non-empty body shows the recording was uploaded
        // where oriPath points.
        okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(recording).build()).execute();
        assertEquals(200, got.code());
        assertTrue(got.body().bytes().length > 0);
    }

    @Test
    public void picturesFromTheAlbumAreUploadedWithThePost() throws Exception {
        // The PNG goes into a dcim folder under the cache dir, and Gallery.dir points there, so
        // the album lists exactly this one picture.
        File dcim = new File(main.getCacheDir(), "dcim");
        dcim.mkdirs();
        Gallery.dir = dcim;
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "clue.png"))) {
            // The 40 by 30 size is checked later as the stored width and height.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery as the content provider under authority "media".
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Found this clue");
        AppHost.tap(publish.findViewById(R.id.iv_picture));
        Activity album = AppHost.follow();
        RecyclerView list = album.findViewById(com.syritec.common.R.id.album_list);
        // The list must hold exactly the one picture written above before it is picked.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1));
        AppHost.tap(list.getChildAt(0));
        AppHost.tap(album.findViewById(com.syritec.common.R.id.album_done));

        assertTrue(AppHost.clickText(publish, publish.getString(R.string.send)));
        assertTrue(AppHost.waitFor(() -> myPosts("Found this clue").size() == 1));
        JsonObject post = myPosts("Found this clue").get(0);
        // Picture posts are stored with fileType 1.
        assertEquals(1, post.get("fileType").getAsInt());
        JsonObject file = post.getAsJsonArray("files").get(0).getAsJsonObject();
        // These numbers come from the bitmap made above, so the server recorded the picked
        // picture's own size.
        assertEquals(40, file.get("width").getAsInt());
        assertEquals(30, file.get("height").getAsInt());
        // The picture the post shows is the one that was picked, as the object store keeps it.
        okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(file.get("oriPath").getAsString()).build()).execute();
        assertEquals(200, got.code());
        // Decoding gives null for bytes that are not an image, so this shows the stored file is a
        // readable picture.
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(got.body().bytes(), 0, (int) got.body().contentLength()) != null);
    }
}
