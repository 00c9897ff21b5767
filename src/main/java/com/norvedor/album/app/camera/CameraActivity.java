/*
 * Takes one photo with the system camera for the current AlbumRequest. onCreate makes an output
 * file in the cache and launches capture. onSaveInstanceState keeps that path, so a recreated
 * activity restores it and waits instead of launching the camera a second time. onActivityResult
 * then does one of three things: cancels the request, hands the file to CropActivity, or delivers
 * it as a one-item list. The activity finishes after any of these.
 */
package com.norvedor.album.app.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.norvedor.album.AlbumFile;
import com.norvedor.album.app.AlbumRequest;
import com.norvedor.album.app.crop.CropActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Album.camera(...): asks the system camera for one photo into the cache, then crops it or
 * returns it.
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_OUTPUT = "output";

    private AlbumRequest request;
    private File output;

    /** A new file under the cache's album folder, e.g. IMG_1700000000000.jpg. */
    public static File newOutputFile(Context context, String extension) {
        // mkdirs' result is ignored; an existing folder is fine. The name comes from the current
        // milliseconds, so two calls in the same millisecond get the same file.
        File dir = new File(context.getCacheDir(), "album");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + extension);
    }

    /** The system camera's intent writing into output (through the app's FileProvider). */
    public static Intent captureIntent(Context context, File output, boolean video, AlbumRequest request) {
        // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
        // authority covers the cache album folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", output);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags give the camera app read and write access to this one output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video) {
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, request.videoQuality);
            // Long.MAX_VALUE means no limit. The duration limit is kept in milliseconds and sent
            // in seconds, so 15500 becomes 15.
            if (request.videoLimitDuration != Long.MAX_VALUE) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (request.videoLimitDuration / 1000));
            }
            if (request.videoLimitBytes != Long.MAX_VALUE) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, request.videoLimitBytes);
            }
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = AlbumRequest.current();
        // With no current request there is no one to deliver to, so the activity just closes.
        if (request == null) {
            finish();
            return;
        }
        // Recreated while the camera was open: restore the output file and wait for
        // onActivityResult, so the camera is not launched twice.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT) != null) {
            output = new File(savedInstanceState.getString(KEY_OUTPUT));
            return;
        }
        output = newOutputFile(this, ".jpg");
        try {
            startActivityForResult(captureIntent(this, output, false, request), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // No app handles image capture, so the request is canceled with a reason.
            request.cancel("No camera.");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // output is still null when onCreate finished early, and then nothing is saved.
        if (output != null) {
            outState.putString(KEY_OUTPUT, output.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A result other than OK, a missing file or an empty file all count as a cancel.
        if (resultCode != RESULT_OK || !output.isFile() || output.length() == 0) {
            request.cancel("User canceled.");
        } else if (request.crop) {
            // CropActivity now owns delivery. This activity still finishes below, and the crop
            // screen reports back to the same current request.
            CropActivity.start(this, output.getAbsolutePath());
        } else {
            AlbumFile file = new AlbumFile();
            file.setPath(output.getAbsolutePath());
            file.setName(output.getName());
            // The type is fixed because this activity only starts image capture (video is false)
            // into a .jpg file.
            file.setMimeType("image/jpeg");
            file.setSize(output.length());
            ArrayList<AlbumFile> result = new ArrayList<>();
            result.add(file);
            request.deliver(result);
        }
        finish();
    }
}
