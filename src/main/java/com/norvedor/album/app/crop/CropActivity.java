/*
 * Lets the user crop one picture, given by path, inside a box with ImagePicker's focus width to
 * height. Done crops to ImagePicker's output size and saves a JPEG at quality 90 in the cache
 * album folder. It then posts CropBitmapSaveSuccessEvent and, when an AlbumRequest is current,
 * delivers the file as a one-item list. Cancel, back, or a picture that cannot be decoded cancel
 * any current request and close the screen. A failed save only shows a toast and stays open.
 */
package com.norvedor.album.app.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.ImagePicker;
import com.norvedor.album.app.AlbumRequest;
import com.norvedor.album.app.camera.CameraActivity;
import com.norvedor.album.model.CropBitmapSaveSuccessEvent;
import com.norvedor.album.widget.CropView;
import com.syritec.common.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Crops a chosen or taken picture to ImagePicker's box, saves it as a JPEG of ImagePicker's
 * output size and posts a CropBitmapSaveSuccessEvent with its path.
 */
public class CropActivity extends Activity {
    private static final String EXTRA_PATH = "path";
    /** Pictures are read at most this wide or tall, to stay within memory. */
    private static final int MAX_SIDE = 2048;

    private AlbumRequest request;
    private CropView cropView;

    /**
     * Launched as a new activity; CameraActivity finishes itself right after calling this.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Album.wrapLocale is applied to the base context before any resources are read, so this
        // screen's strings and layout use that context.
        super.attachBaseContext(Album.wrapLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = AlbumRequest.current();
        setContentView(R.layout.album_activity_crop);
        cropView = findViewById(R.id.album_crop_view);
        ImagePicker picker = ImagePicker.getInstance();
        cropView.setFocusRatio(picker.getFocusWidth(), picker.getFocusHeight());
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_PATH));
        // decode() returns null for a missing path or a file BitmapFactory cannot read.
        if (bitmap == null) {
            Toast.makeText(this, R.string.album_crop_failed, Toast.LENGTH_SHORT).show();
            cancel();
            return;
        }
        cropView.setImageBitmap(bitmap);
        findViewById(R.id.album_crop_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.album_crop_done).setOnClickListener(v -> save());
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        if (request != null) {
            request.cancel("User canceled.");
        }
        finish();
    }

    /**
     * Decodes in two passes: the first reads only the size, and the second doubles inSampleSize
     * until the longer side fits MAX_SIDE. For 6000x4000: 6000/1, then 6000/2 = 3000 are too
     * large, and 6000/4 = 1500 fits, so sample size 4 gives about 1500x1000. If the size cannot be
     * read, outWidth stays -1, the loop does not run and the second decode returns null.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private void save() {
        ImagePicker picker = ImagePicker.getInstance();
        // A non-positive output width or height makes crop() keep the box's own pixel size on that
        // side.
        Bitmap cropped = cropView.crop(picker.getOutPutX(), picker.getOutPutY());
        File out = CameraActivity.newOutputFile(this, ".jpg");
        boolean saved = false;
        if (cropped != null) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                saved = cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                // Covers a failure to open the file as well as to close the stream.
                saved = false;
            }
        }
        // The request is not canceled here, so the user can press Done again or cancel.
        if (!saved) {
            Toast.makeText(this, R.string.album_crop_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The event is posted whether or not a request is current, and before any delivery.
        EventBus.getDefault().post(new CropBitmapSaveSuccessEvent(out.getAbsolutePath()));
        if (request != null) {
            AlbumFile file = new AlbumFile();
            file.setPath(out.getAbsolutePath());
            file.setName(out.getName());
            file.setMimeType("image/jpeg");
            file.setSize(out.length());
            ArrayList<AlbumFile> result = new ArrayList<>();
            result.add(file);
            request.deliver(result);
        }
        finish();
    }
}
