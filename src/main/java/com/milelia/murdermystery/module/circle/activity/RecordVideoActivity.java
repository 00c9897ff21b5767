/*
 * Runs the capture flow. It asks for the camera permission, then puts the camera fragment in the
 * window's content area, and the fragments call back into this activity. showPreview stacks the
 * preview on the back stack above the camera, so cancelPreview or Back returns to the camera.
 * onVideoRecorded and onPhotoSelected put the paths in an Intent, set the result code and finish.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.milelia.murdermystery.module.circle.fragment.RecordVideoFragment;
import com.milelia.murdermystery.module.circle.fragment.VideoPlayFragment;

import java.util.List;

/**
 * Takes a photo or records a video for a post. The caller's "is_can_record_video" extra allows
 * video. What is taken is previewed; using it returns result 1000 with TAKE_VIDEO_PATH and
 * TAKE_VIDEO_IMG_PATH (its first frame) or 1001 with TAKE_PHOTO_PATH.
 */
public class RecordVideoActivity extends AppCompatActivity {
    public static final int RESULT_VIDEO = 1000;
    public static final int RESULT_PHOTO = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity stops here because super.onCreate has already brought back the
        // fragment it held; going on would ask for the permission again and stack a second camera
        // fragment.
        if (savedInstanceState != null) {
            return;
        }
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted. isFinishing skips
                // the commit for an activity that is closing, and commitAllowingStateLoss lets the
                // commit through even after the state was saved.
                if (all && !isFinishing()) {
                    boolean videoEnabled = getIntent().getBooleanExtra("is_can_record_video", false);
                    getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, RecordVideoFragment.newInstance(videoEnabled))
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
            }
        });
    }

    /** Shows what was taken, over the camera; cancelling goes back to the camera. */
    public void showPreview(String path, int mediaType) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new VideoPlayFragment(path, mediaType))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void cancelPreview() {
        getSupportFragmentManager().popBackStack();
    }

    public void onVideoRecorded(String videoPath, String imagePath) {
        Intent data = new Intent();
        data.putExtra("TAKE_VIDEO_PATH", videoPath);
        data.putExtra("TAKE_VIDEO_IMG_PATH", imagePath);
        setResult(RESULT_VIDEO, data);
        finish();
    }

    public void onPhotoSelected(String photoPath, int index) {
        Intent data = new Intent();
        data.putExtra("TAKE_PHOTO_PATH", photoPath);
        // The index is passed through unchanged for the caller to use.
        data.putExtra("TAKE_PHOTO_INDEX", index);
        setResult(RESULT_PHOTO, data);
        finish();
    }
}
