/*
 * Wraps an ExoPlayer PlayerView with a cover image, play button, seek bar, loading spinner and
 * time labels into one reusable player. An ExoPlayerManager created in init plays the video and
 * reports back through the PlaybackListener callbacks. Each callback maps to a status code handled
 * by onPlayerStateChanged, which sets what is visible and starts or stops progress polling. setUp
 * must supply the VideoBean before play is triggered, because starting playback reads
 * videoBean.videoUrl. playStatus is the shared state that click handling, resumePlayback,
 * toggleControls and the time labels all read.
 */
package com.milelia.murdermystery.vodplay;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syritec.common.player.ExoPlayerManager;
import com.syritec.common.player.PlaybackListener;
import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.Locale;

/**
 * Module:   TCVodPlayerView
 * <p>
 * Function: Simple encapsulation class for playing on-demand
 */
public class TCVodPlayerView extends RelativeLayout implements View.OnClickListener, PlaybackListener {

    private static final String TAG = TCVodPlayerView.class.getSimpleName();

    /**
     * Progress polling period; the seek bar and elapsed time refresh at most twice a second.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;

    private Context context;

    private VideoBean videoBean;
    private ExoPlayerManager playController;
    // 0 buffering, 1 ready, 2 playing, 3 idle, 4 reset, 5 ended or failed
    private int playStatus = 0;
    // 1: embedded mode, sized by the caller and showing the fullscreen button
    private int playMode = 0;

    private ImageView coverImage;
    private PlayerView playerView;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView progressTime;
    private TextView durationText;
    private ImageView loadingIcon;
    private Animation loadingAnimation;
    private ImageView fullscreenButton;
    private RelativeLayout videoLayout;

    private RelativeLayout playedDescLayout;
    private TextView playedAllTime;
    private RelativeLayout timeLayout;

    private boolean controlsVisible = true;


    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before reading the position. Polling therefore continues
            // until onPlayerStateChanged removes it on the next state change.
            seekBar.postDelayed(this, PROGRESS_INTERVAL_MS);
            long currentPosition = playController.getCurrentPosition();
            long duration = playController.getDuration();
            // Position and duration come in milliseconds, so the seek bar's scale is milliseconds.
            updateProgress(currentPosition, duration);
        }
    };

    public TCVodPlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public TCVodPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TCVodPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void applyLayoutSize(int viewWidth, int viewHeight) {
        // Does nothing until setUp has stored a videoBean. The outer layout gets the full screen
        // (or the screen width and the given height in embedded mode), while the player and cover
        // get exactly the given size.
        if (videoBean != null && coverImage != null) {

            // Determine dimensions based on play mode and screen orientation
            int width, height;
            if (playMode == 1) {
                // Embedded mode
                width = YokaApplication.screenWidth;
                height = viewHeight;
            } else {
                // Standard mode (landscape or portrait)
                if (DeviceInfo.isPortrait(getContext())) {
                    // Portrait mode
                    width = YokaApplication.screenWidth;
                    height = YokaApplication.screenHeight;
                } else {
                    // Landscape mode
                    width = YokaApplication.screenHeight;
                    // Landscape uses screenHeight as the width and screenWidth as the height.
                    height = YokaApplication.screenWidth;
                }
            }

            // Apply dimensions to the video layout
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            videoLayout.setLayoutParams(layoutParams);

            // Apply the given dimensions to the player view
            ViewGroup.LayoutParams viewParams = playerView.getLayoutParams();
            viewParams.width = viewWidth;
            viewParams.height = viewHeight;
            playerView.setLayoutParams(viewParams);

            // Apply the given dimensions to the cover image
            ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
            coverParams.width = viewWidth;
            coverParams.height = viewHeight;
            coverImage.setLayoutParams(coverParams);

            // Load the cover image using the ImageLoader
            ImageLoader.loadImage(getContext(), videoBean.coverUrl, coverImage);

            // show placeholder img
            coverImage.setVisibility(View.VISIBLE);
        }
    }


    private void updateTimeLayout() {
        if (playedDescLayout == null) {
            return;
        }
        // While buffering or ready, the total duration is shown in the description layout and the
        // running time row is hidden; all other states show the running time row instead.
        if (isIdleOrPrepared()) {
            playedDescLayout.setVisibility(View.VISIBLE);
            try {
                // The cast applies before the division, so 125000 ms becomes 125 s. Any exception
                // from the duration lookup leaves the previous text in place.
                updateTimeText((int) playController.getDuration() / 1000);
            } catch (Exception e) {

            }
            timeLayout.setVisibility(View.GONE);
        } else {
            playedDescLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateFullscreenButton() {
        if (fullscreenButton == null) {
            return;
        }
        // Embedded mode shows the fullscreen button and widens the duration's right margin to 47dp
        // to make room for it; otherwise the button is hidden and the margin is 15dp.
        if (playMode == 1) {
            setFullscreenTimeLayout();
        } else {
            setCompactTimeLayout();
        }
    }

    /**
     * Updates the progress time TextView with the given time in seconds.
     *
     * @param timeInSeconds The time to display in seconds.
     */
    private void updateProgressTime(int timeInSeconds) {
        if (progressTime != null) {
            // Hours are dropped; for example, 3725 s gives 3725 % 3600 / 60 = 2 and 3725 % 60 = 5,
            // shown as "02:05".
            progressTime.setText(String.format(
                    Locale.CHINA, "%02d:%02d",
                    timeInSeconds % 3600 / 60,
                    timeInSeconds % 60
            ));
        }
    }

    private void onPlayButtonClicked() {
        // Only the idle status 3 resumes the current media. Every other non-playing status,
        // including ended and reset, starts the URL again from position 0.
        if (playController.isPlaying()) {
            playController.pause();
        } else {
            if (playStatus == 3) {
                playController.resume();
            } else {
                playController.play(videoBean.videoUrl, playerView, 0);
            }
        }
    }

    private void openFullScreen() {
        Intent intent = new Intent(getContext(), SingleFullPlayerActivity.class);
        getContext().startActivity(intent);
    }

    private void toggleControls() {
        // Tapping the video toggles the play button only while playing; in other states it stays
        // as onPlayerStateChanged left it.
        if (playStatus == 2) {
            if (!controlsVisible) {
                controlsVisible = true;
                playButton.setVisibility(View.VISIBLE);
            } else {
                controlsVisible = false;
                playButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the compact (non-fullscreen) time layout configuration.
     */
    private void setCompactTimeLayout() {
        // The cast requires durationText's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) durationText.getLayoutParams();
        fullscreenButton.setVisibility(View.GONE);
        layoutParams.rightMargin = CommonUtil.dpToPx(15.0F);
        durationText.setLayoutParams(layoutParams);
    }

    private void init() {
        context = getContext();
        // This view is passed as the listener, so every playback event is routed into
        // onPlayerStateChanged.
        playController = new ExoPlayerManager(context, this);
        initViews(LayoutInflater.from(context).inflate(R.layout.tc_vod_player_view, this, true));
    }

    private void initViews(View view) {
        videoLayout = view.findViewById(R.id.rl_video_layout);
        playerView = view.findViewById(R.id.video_view);
        // The built-in controller is disabled so that this view's own button and seek bar act as
        // the controls.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false);
        progressTime = view.findViewById(R.id.progress_time);
        playButton = view.findViewById(R.id.play_btn);
        seekBar = view.findViewById(R.id.seekbar);
        coverImage = view.findViewById(R.id.background);
        fullscreenButton = view.findViewById(R.id.iv_quanpin);

        playedDescLayout = view.findViewById(R.id.rl_played_desc);
        TextView playedCountTextView = view.findViewById(R.id.tv_played_count);
        playedAllTime = view.findViewById(R.id.tv_played_all_time);
        timeLayout = view.findViewById(R.id.rl_time_layout);
        durationText = view.findViewById(R.id.all_time);
        loadingIcon = view.findViewById(R.id.iv_progress);

        // All three targets share onClick, which dispatches on the view id.
        playButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        playerView.setOnClickListener(this);
    }

    /**
     * Sets the visibility of the cover image and the player view.
     *
     * @param isVisible true to show the cover image and hide the player view,
     *                  false to hide the cover image and show the player view.
     */
    private void setCoverVisible(boolean isVisible) {
        playerView.setVisibility(isVisible ? GONE : VISIBLE);
        coverImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void setControlsVisible(boolean isVisible) {
        controlsVisible = isVisible;
        playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the fullscreen time layout configuration.
     */
    private void setFullscreenTimeLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) durationText.getLayoutParams();
        fullscreenButton.setVisibility(View.VISIBLE);
        layoutParams.rightMargin = CommonUtil.dpToPx(47.0F);
        durationText.setLayoutParams(layoutParams);
    }

    public void updateTimeText(int currentTime) {
        // The same seconds value goes to both labels, and the minutes are not wrapped: 3725 gives
        // "62:05".
        playedAllTime.setText(String.format(Locale.CHINA, "%02d:%02d", currentTime / 60, currentTime % 60));
        durationText.setText(String.format(Locale.CHINA, "%02d:%02d", currentTime / 60, currentTime % 60));
    }

    public void onPlayerStateChanged(int playerState) {
        // Returns early if called before the views are bound.
        if (playButton == null) {
            return;
        }
        playStatus = playerState;
        // Each state starts from the same baseline of visible controls, no spinner and no polling,
        // then applies its own changes.
        setControlsVisible(true);
        hideLoading();
        playerView.removeCallbacks(progressUpdater);
        if (playStatus == 0) {
            playButton.setBackgroundResource(R.drawable.play_start);
            setCoverVisible(true);
            showLoading();
        } else if (playStatus == 1) {
            playButton.setBackgroundResource(R.drawable.play_start);
            setCoverVisible(true);
        } else if (playStatus == 3) {
            playButton.setBackgroundResource(R.drawable.play_start);
            setCoverVisible(true);
        } else if (playStatus == 2) {
            playButton.setBackgroundResource(R.drawable.play_pause);
            setControlsVisible(false);
            setCoverVisible(false);
            // Polling runs only while playing, so the seek bar stays frozen in every other state.
            playerView.postDelayed(progressUpdater, PROGRESS_INTERVAL_MS);
        } else if (playStatus == 5) {
            playButton.setBackgroundResource(R.drawable.play_start);
            showPlaybackEnded();
        } else if (playStatus == 4) {
            // Status 4 releases the player through resetToStart.
            resetToStart();
        }
        // Run after the branches so the time labels match the final status.
        updateTimeLayout();
    }

    public void updateProgress(long progress, long duration) {
        if (seekBar != null) {
            seekBar.setProgress((int) progress);
            // The max is only reset when the duration differs, and both values are truncated to
            // int milliseconds.
            if (seekBar.getMax() != duration) {
                seekBar.setMax((int) duration);
            }
        }
        // The cast happens before the division, so 65400 ms shows as 65 s.
        updateProgressTime((int) progress / 1000);
    }

    @Override
    public void onPlay() {
        // The listener callbacks map onto status codes: onPlay 2, onEnded and onError 5, onIdle 3,
        // onBuffering 0, onReady 1.
        onPlayerStateChanged(2);
    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onEnded(SimpleExoPlayer player) {
        onPlayerStateChanged(5);
    }

    @Override
    public void onError(ExoPlaybackException error) {
        onPlayerStateChanged(5);
    }

    @Override
    public void onIdle(SimpleExoPlayer player) {
        onPlayerStateChanged(3);
    }

    @Override
    public void onBuffering() {
        onPlayerStateChanged(0);
    }

    @Override
    public void onReady(SimpleExoPlayer player, boolean playWhenReady) {
        onPlayerStateChanged(1);
    }

    public VideoBean getDataBean() {
        return videoBean;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void hideLoading() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        // The null check lets this run when no spinner is showing, which onPlayerStateChanged and
        // showLoading rely on.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.play_btn) {
            onPlayButtonClicked();
        } else if (viewId == R.id.video_view) {
            toggleControls();
        } else if (viewId == R.id.iv_quanpin) {
            openFullScreen();
        }
    }

    public boolean isIdleOrPrepared() {
        return playStatus == 0 ||
                playStatus == 1;
    }

    public void pause() {
        playController.pause();
    }

    public void showPlaybackEnded() {
        // Marks the video as ended, rewinds the seek bar and elapsed time to zero, and brings the
        // cover back over the player.
        playStatus = 5;
        updateTimeLayout();
        if (seekBar != null) {
            seekBar.setProgress(0);
            updateProgressTime(0);
        }
        setCoverVisible(true);
    }

    public void setUp(VideoBean videoBean, int playMode, int width, int height) {
        // Layout is applied first because it needs the new bean for the cover. The fullscreen
        // button and time layout then follow the new playMode and the current status.
        this.videoBean = videoBean;
        this.playMode = playMode;
        applyLayoutSize(width, height);
        updateFullscreenButton();
        updateTimeLayout();
    }

    public void showLoading() {
        // Any running spinner animation is cancelled before the new one starts, so only one
        // animation is ever attached.
        hideLoading();
        loadingIcon.setVisibility(View.VISIBLE);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        loadingIcon.startAnimation(loadingAnimation);
    }

    public void resumePlayback() {
        if (playStatus == 2) {
            playController.suspend();
        } else if (playStatus == 3 || playStatus == 5 || playStatus == 4) {
            playController.resume();
        } else if (playStatus == 0 || playStatus == 1) {
            playController.play(videoBean.videoUrl, playerView, 0);
        }
    }

    public void resetToStart() {
        // Returns the UI to its initial look with the play button shown and the cover visible. It
        // sets status 4 and releases the player, so the next play button tap calls play from the
        // start.
        hideLoading();
        seekBar.setProgress(0);
        controlsVisible = true;
        playButton.setVisibility(View.VISIBLE);
        playButton.setBackgroundResource(R.drawable.play_start);
        updateProgressTime(0);
        playStatus = 4;
        coverImage.setVisibility(View.VISIBLE);
        playController.release();
    }
}
