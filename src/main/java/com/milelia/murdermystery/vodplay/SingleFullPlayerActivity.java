/*
 * Full-screen activity that shows a single video from a VideoBean passed as the "video_bean"
 * intent extra. onCreate binds the views, then initData reads the bean and schedules resizePlayer.
 * resizePlayer fits the player to the screen and the video's aspect ratio, then hands both to
 * TCVodPlayerView. Rotation pauses playback and repeats the resize, and leaving always resets the
 * player before finishing.
 */
package com.milelia.murdermystery.vodplay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

public class SingleFullPlayerActivity extends BaseActivity {
    private TCVodPlayerView playerView;
    private VideoBean videoBean;

    private ImageView backButton;

    /**
     * Resizes the player dimensions based on device orientation and video dimensions.
     */
    private void resizePlayer() {
        // In portrait, the width fills the screen and the height follows the aspect ratio, capped
        // at the screen height; for example, width 1080 at 16:9 gives 9*1080/16 = 607. Multiplying
        // before dividing keeps the integer result exact to the pixel.
        int playerWidth, playerHeight;

        if (DeviceInfo.isPortrait(this)) {
            playerWidth = YokaApplication.screenWidth;
            playerHeight = YokaApplication.screenHeight;

            if (videoBean.aspectRatioWidth != 0) {
                playerHeight = Math.min(
                        videoBean.aspectRatioHeight * playerWidth / videoBean.aspectRatioWidth,
                        playerHeight
                );
            }
        } else {
            // Landscape reserves 50dp of height and fits the width to the ratio, capped at
            // screenHeight; a zero ratio height skips the fit to avoid dividing by zero.
            playerHeight = YokaApplication.screenWidth - CommonUtil.dpToPx(50.0F);
            playerWidth = YokaApplication.screenHeight;

            if (videoBean.aspectRatioHeight != 0) {
                playerWidth = Math.min(
                        videoBean.aspectRatioWidth * playerHeight / videoBean.aspectRatioHeight,
                        playerWidth
                );
            }
        }

        // Apply new dimensions to the player
        playerView.setUp(videoBean, 0, playerWidth, playerHeight);
        // The player is sized in compact mode 0 before playback is started or resumed.
        playerView.resumePlayback();
    }

    private void initCtrl() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playerView = (TCVodPlayerView) findViewById(R.id.tc_vod_player);
    }

    private void initData() {
        if (videoBean == null) {
            videoBean = getIntent().getParcelableExtra("video_bean");
        }
        // Without a bean there is nothing to play, so the activity closes before scheduling any
        // resize.
        if (videoBean == null) {
            finish();
            return;
        }

        // The resize and playback start run 500 ms later through the player view's message queue.
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resizePlayer();
            }
        }, 500);
    }

    public void finishActivity() {
        // Releasing the player before finishing stops playback from continuing after the activity
        // closes.
        playerView.resetToStart();
        finish();
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("lmarsh", "VodPlayerActivity onBackPressed");
        finishActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.log("orientation", "orientation = " + newConfig.orientation);

        // Playback is paused before the resize so the player can be resized and restarted for the
        // new orientation.
        playerView.pause();
        resizePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_full_player);

        initCtrl();
        initData();
    }

}
