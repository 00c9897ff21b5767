/*
 * Runs the album picker end to end under Robolectric. FakeMediaStore answers the media queries,
 * and a bare host activity starts the picker through the Album builders. openAlbum() builds the
 * AlbumActivity from the intent the host queued and waits for its list to fill. The tests then tap
 * rows and read the outcome from the onResult callback or from EventBus events this class gets
 * while it is registered. FakeMediaStore.dir is static and shared by every test, so setUp puts it
 * back to /sdcard/DCIM before each one.
 */
package com.norvedor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedor.album.app.album.AlbumActivity;
import com.norvedor.album.app.crop.CropActivity;
import com.norvedor.album.model.CropBitmapSaveSuccessEvent;
import com.norvedor.album.model.AlbumFilterFileTypeNotify;
import com.norvedor.album.model.ChooseVideoNotify;
import com.syritec.common.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.milelia.murdermystery.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {
    /** MediaStore as the album reads it: three pictures (one too big) and one video. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so that a test can point the rows at a real directory before the album queries.
         */
        static String dir = "/sdcard/DCIM";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor uses the caller's projection as its columns and throws
            // IllegalArgumentException when a row's length differs. So the album must ask for
            // exactly five columns for images and six for videos, and the values land
            // positionally: path, name, mime type, then two numbers. The first test's comment
            // reads the fourth number as recency (higher is newer) and the fifth as size in bytes.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI containing /images/ gets the three pictures; every other URI gets the single
            // clip.
            if (uri.toString().contains("/images/")) {
                cursor.addRow(new Object[]{dir + "/old.jpg", "old.jpg", "image/jpeg", 100L, 500L});
                cursor.addRow(new Object[]{dir + "/new.jpg", "new.jpg", "image/jpeg", 300L, 800L});
                cursor.addRow(new Object[]{dir + "/huge.jpg", "huge.jpg", "image/jpeg", 200L, 5000L});
            } else {
                cursor.addRow(new Object[]{dir + "/clip.mp4", "clip.mp4", "video/mp4", 400L, 900L, 8000L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: getType and insert return null, and delete and update
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity host;
    /**
     * Filled by onVideo only while the test is registered on EventBus.
     */
    private final List<ChooseVideoNotify> videos = new ArrayList<>();

    @Subscribe
    public void onVideo(ChooseVideoNotify notify) {
        videos.add(notify);
    }

    @Before
    public void setUp() {
        FakeMediaStore.dir = "/sdcard/DCIM";
        // Registered under the media authority, the one MediaStore URIs use, so the album's
        // queries reach this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Album.initialize(AlbumConfig.newBuilder(null).build());
        // A bare activity acts as the caller that the pickers start from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView openAlbum() throws InterruptedException {
        // Under Robolectric, start() only records the AlbumActivity intent on the host, so the
        // activity is built here by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView list = album.findViewById(R.id.album_list);
        // The list fills asynchronously. The loop runs up to 100 rounds of a 10 ms sleep plus a
        // main-looper idle, about one second. It stops early once the adapter has items, and an
        // empty list is left for the asserts to catch.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Called so the RecyclerView has child views for getChildAt to return.
        AppHost.frame(album);
        return list;
    }

    @Test
    public void multipleChoiceReturnsCheckedPicturesInOrderWithinLimitAndFilter() throws Exception {
        List<String> chosen = new ArrayList<>();
        // Caps checks at 2. Pictures over 1000 bytes count as filtered, and
        // afterFilterVisibility(false) keeps them out of the list.
        Album.album(host)
                .multipleChoice()
                .selectCount(2)
                .filterSize(size -> size > 1000)
                .afterFilterVisibility(false)
                .onResult(result -> {
                    for (AlbumFile file : result) {
                        chosen.add(file.getPath());
                    }
                })
                .start();
        RecyclerView list = openAlbum();
        // Newest first, the 5000-byte picture filtered out: clip.mp4, new.jpg, old.jpg.
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows run newest first, so index 2 is old.jpg and index 1 is new.jpg. The result keeps
        // the order they were checked in: old, then new.
        AppHost.tap(list.getChildAt(2));
        AppHost.tap(list.getChildAt(1));
        AppHost.tap(list.getChildAt(0)); // over the limit of 2: not checked
        // The done button sits two parents above the list.
        AppHost.tap(((View) list.getParent().getParent()).findViewById(R.id.album_done));
        assertEquals(Arrays.asList("/sdcard/DCIM/old.jpg", "/sdcard/DCIM/new.jpg"), chosen);
    }

    @Test
    public void singleChoiceCropsToTheOutputSizeAndPostsTheSavedPicture() throws Exception {
        // The crop step reads a real file, so a 400x300 JPEG is written as dcim/new.jpg.
        // FakeMediaStore now reports paths under this directory, where only new.jpg exists.
        File dir = new File(host.getCacheDir(), "dcim");
        dir.mkdirs();
        FakeMediaStore.dir = dir.getAbsolutePath();
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "new.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The second argument of each call is the size the saved crop is expected to have: 120
        // wide, 90 high.
        ImagePicker.getInstance().setFocusWidth(680, 120);
        ImagePicker.getInstance().setFocusHeight(680, 90);
        // Registered so that onCropped records the save event; it is unregistered in finally so
        // later tests get no events.
        EventBus.getDefault().register(this);
        try {
            List<String> chosen = new ArrayList<>();
            Album.image(host).singleChoice().columnCount(3)
                    .onResult(result -> chosen.add(result.get(0).getPath()))
                    .start();
            RecyclerView list = openAlbum();
            // Newest picture: new.jpg (the video is not listed for Album.image).
            assertEquals(3, list.getAdapter().getItemCount());
            // In single choice, tapping a row goes straight to cropping with no done step; the
            // crop intent is queued on the album activity.
            AppHost.tap(list.getChildAt(0));
            Activity albumActivity = (Activity) list.getContext();
            Intent cropIntent = shadowOf(albumActivity).getNextStartedActivity();
            assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().visible().get();
            View cropView = crop.findViewById(R.id.album_crop_view);
            // The crop view gets an exact 1080 by 1600 layout before done is tapped, so it has a
            // size to crop against.
            cropView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            cropView.layout(0, 0, 1080, 1600);
            AppHost.tap(crop.findViewById(R.id.album_crop_done));

            // One result and one event, both naming the same saved file.
            assertEquals(1, chosen.size());
            assertEquals(1, cropped.size());
            assertEquals(chosen.get(0), cropped.get(0).getPicPath());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // inJustDecodeBounds reads only the header and fills outWidth and outHeight without
            // decoding pixels. The 400x300 source comes back as 120x90.
            BitmapFactory.decodeFile(chosen.get(0), bounds);
            assertEquals(120, bounds.outWidth);
            assertEquals(90, bounds.outHeight);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Declared after its first use. Instance fields are set up before any test method runs,
     * wherever they appear.
     */
    private final List<CropBitmapSaveSuccessEvent> cropped = new ArrayList<>();

    @Subscribe
    public void onCropped(CropBitmapSaveSuccessEvent event) {
        cropped.add(event);
    }

    @Test
    public void videoAllowedByNotifyComesBackAloneAsChooseVideoNotify() throws Exception {
        EventBus.getDefault().register(this);
        try {
            List<String> chosen = new ArrayList<>();
            // Posted before start(). The notify lets the picker list videos and send back a tapped
            // video as ChooseVideoNotify.
            EventBus.getDefault().post(new AlbumFilterFileTypeNotify(true));
            Album.album(host).multipleChoice().selectCount(6)
                    .onResult(result -> chosen.add("result"))
                    .start();
            RecyclerView list = openAlbum();
            // All four rows: clip.mp4 first as the newest, then the three pictures, since no size
            // filter is set this time.
            assertEquals(4, list.getAdapter().getItemCount());
            // Tapping the video posts one ChooseVideoNotify with its path, and onResult is not
            // called, even in multiple choice with room for six.
            AppHost.tap(list.getChildAt(0));
            assertEquals(1, videos.size());
            assertEquals("/sdcard/DCIM/clip.mp4", videos.get(0).getVideoPath());
            assertTrue(chosen.isEmpty());

            // The flag was used up: pictures only after a false notify.
            EventBus.getDefault().post(new AlbumFilterFileTypeNotify(false));
            // openAlbum() reads the fresh AlbumActivity intent that this second start queued on
            // the host.
            Album.album(host).multipleChoice().start();
            assertEquals(3, openAlbum().getAdapter().getItemCount());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
