/*
 * Plays one video, given as a path or URI string, centered on black with the platform's
 * MediaController. Playback starts once the video is prepared. A missing URL closes the screen at
 * once, and a playback error closes it after a toast.
 */
package com.norvedor.album.app.album;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.syritec.common.R;

/**
 * Plays the video (file path or URL) given as EXTRA_URL, with the platform's controls.
 */
public class VideoPlayerActivity extends Activity {
    public static final String EXTRA_URL = "EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL there is nothing to play, so the screen closes before any layout is built.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(player -> videoView.start());
        // Returning true tells VideoView the error is handled, so only this toast is shown before
        // the screen closes.
        videoView.setOnErrorListener((player, what, extra) -> {
            Toast.makeText(this, R.string.album_video_failed, Toast.LENGTH_SHORT).show();
            finish();
            return true;
        });
        videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
    }
}
