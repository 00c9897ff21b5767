/*
 * A Robolectric test that reports a script's comment end to end. It signs in, opens "The
 * Lighthouse" from home and taps the first comment's more button to reach ReportActivity. Sending
 * with only a reason must raise a toast asking for a picture. A JPEG is then written to the fake
 * gallery, picked through the album screen and sent with padded text. The test finally reads the
 * stored report back through mine(), checks its fields, and fetches its picture URL to confirm it
 * decodes.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.fragment.HomeJobsTest;
import com.milelia.murdermystery.host.AppHost;
import com.milelia.murdermystery.host.Gallery;
import com.norvedor.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Reporting (J26): a player's comment on a script, with a reason, a picture from the gallery and
 * a few words; the picture goes to object storage and the report names it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Gives null when no toast has been shown, so the assertEquals at the first send fails plainly
     * rather than throwing.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView().findViewById(R.id.message)).getText());
    }

    /**
     * Matches every record in the store's "reports" collection whose userId equals the given id;
     * the test reads index 0 as its single report.
     */
    static List<JsonObject> mine(String me) {
        return AppHost.game().store().all("reports", r -> r.get("userId").getAsString().equals(me));
    }

    @Test
    public void reportsACommentWithAPicture() throws Exception {
        Activity main = AppHost.signIn();
        Activity info = ScriptJobsTest.openFromHome(main, "The Lighthouse");
        RecyclerView comments = info.findViewById(R.id.viewPager).findViewById(R.id.recycle_view);
        AppHost.scrollTo(ScriptJobsTest.item(comments, 0).itemView.findViewById(R.id.iv_more));
        AppHost.tap(ScriptJobsTest.item(comments, 0).itemView.findViewById(R.id.iv_more));
        Activity report = AppHost.follow();
        assertTrue(report instanceof ReportActivity);

        // a reason alone is not enough: a picture is asked for and nothing is sent
        RecyclerView reasons = report.findViewById(R.id.rv_reason);
        // Taps the reason at position 3, which the stored report later names "Spoiler".
        AppHost.tap(HomeJobsTest.shown(reasons, 3).itemView.findViewById(R.id.tv_name));
        AppHost.tap(report.findViewById(R.id.tv_confirm));
        assertEquals(report.getString(R.string.select_report_picture), toast());

        // the gallery holds the user's picture of the comment
        Gallery.dir = new File(report.getCacheDir(), "dcim");
        // The directory and file must exist before the provider below is registered, so the
        // album's query finds exactly this one picture.
        Gallery.dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Gallery.dir, "proof.jpg"))) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers Gallery as the content provider for the "media" authority, the source the
        // album screen lists pictures from.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Storage permissions are granted before the picker opens, since Android requires them for
        // reading external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = report.findViewById(R.id.recycler_img);
        AppHost.tap(HomeJobsTest.shown(grid, 0).itemView);
        Activity album = AppHost.follow();
        assertTrue(album instanceof AlbumActivity);
        RecyclerView pictures = album.findViewById(com.syritec.common.R.id.album_list);
        // The album fills its list asynchronously, so the count is polled; 1 matches the single
        // proof.jpg written above.
        assertTrue(AppHost.waitFor(() -> pictures.getAdapter().getItemCount() == 1));
        AppHost.tap(HomeJobsTest.shown(pictures, 0).itemView);
        AppHost.tap(album.findViewById(com.syritec.common.R.id.album_done));
        // Lets the picked picture reach the report screen's grid before it is counted.
        AppHost.idle();
        assertEquals(1, ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) grid).getItemCount());

        ((EditText) report.findViewById(R.id.et_reason)).setText("  Tells who the killer is.  ");
        // The text carries leading and trailing spaces; the stored content is expected trimmed.
        AppHost.tap(report.findViewById(R.id.tv_confirm));
        String me = com.milelia.murdermystery.utils.CommonUtil.getUserId();
        assertTrue(AppHost.waitFor(() -> !mine(me).isEmpty()));
        JsonObject r = mine(me).get(0);
        assertEquals("Spoiler", r.get("reason").getAsString());
        assertEquals("Tells who the killer is.", r.get("content").getAsString());
        assertEquals(5, r.get("type").getAsInt());
        assertEquals("1", r.get("suspectId").getAsString());
        // the report names the uploaded picture, which the storage serves as a picture
        String url = r.get("fileUrl").getAsString();
        // The URL is the assertion message, so a failure shows what was stored.
        assertTrue(url, url.contains("/files/image/") && url.endsWith(".jpg"));
        // Downloads the stored picture and decodes it, proving storage serves a real image and not
        // just a path.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertTrue(uploaded != null && uploaded.getWidth() > 0);
        }
        assertTrue(AppHost.waitFor(() -> AppHost.visibleText(report).contains(report.getString(R.string.tip_report_success))));
    }
}
