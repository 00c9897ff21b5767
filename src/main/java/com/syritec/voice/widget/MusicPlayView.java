/*
 * A player bar for one track that shows its cover and name, drives playback and volume through the
 * RtcVoiceManager singleton, and reports play, pause, next and close taps to a MusicPlayCallback.
 * The play button's selected state stands for playing. bind and the restart, pause and playing
 * setters set the current track key (musicKey) and that state. Tapping the cover toggles the state
 * and then starts, resumes or pauses audio to match. The volume field, the seek bar and the
 * manager's music volume are kept in step through the seek bar listener.
 */
package com.syritec.voice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.common.model.DressInfoModel;
import com.syritec.voice.R;
import com.syritec.voice.support.RtcVoiceManager;
import com.milelia.murdermystery.support.image.ImageLoader;

public class MusicPlayView extends ConstraintLayout {
    public static final String MUSIC_PAUSE_KEY = "KEY_MUSIC_PAUSE";

    private String musicKey;

    /**
     * Music volume, kept between 0 and 100 by the step buttons; this value is passed to playMusic
     * whenever a new track starts.
     */
    private int volume = 20;

    private ImageView coverView;

    private ImageView playButton;

    private TextView musicNameView;

    private ImageView volumeDownView;

    private ImageView volumeUpView;

    private ImageView nextView;

    private SeekBar volumeSeekBar;

    private ImageView closeView;

    private MusicPlayCallback callback;

    private int musicId;

    public MusicPlayView(Context context) {
        this(context, null);
    }

    public MusicPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.view_music_play, this);
        coverView = root.findViewById(R.id.iv_cover);
        playButton = root.findViewById(R.id.iv_play);
        musicNameView = root.findViewById(R.id.tv_music_name);
        volumeDownView = root.findViewById(R.id.iv_volume_reduce);
        volumeUpView = root.findViewById(R.id.iv_volume_add);
        nextView = root.findViewById(R.id.iv_next);
        volumeSeekBar = root.findViewById(R.id.progress_volume);
        closeView = root.findViewById(R.id.iv_music_close);

        /**播放按钮点击事件**/
        coverView.setOnClickListener(v -> {
            playButton.setSelected(!playButton.isSelected());
            // A non-empty key that differs from the manager's current music path means a track
            // switch. The old track is stopped whichever way the toggle went, and the new one
            // plays only if the toggle turned on. Otherwise, including when musicKey is empty, the
            // tap resumes or pauses whatever the manager already holds.
            if (!TextUtils.isEmpty(musicKey) && !TextUtils.equals(RtcVoiceManager.getInstance().getMusicPath(), musicKey)) {
                RtcVoiceManager.getInstance().stopMusic();
                if (playButton.isSelected()) {
                    if (callback != null) callback.onPlayClick(musicId);
                    // The new track starts 200 ms after the stop, posted through the button's
                    // message queue, at the current volume.
                    playButton.postDelayed(() -> RtcVoiceManager.getInstance().playMusic(musicKey, volume), 200);
                }
            } else {
                if (playButton.isSelected()) {
                    RtcVoiceManager.getInstance().resumeMusic();
                    if (callback != null) callback.onPlayClick(musicId);
                } else {
                    RtcVoiceManager.getInstance().pauseMusic();
                    if (callback != null) callback.onPauseClick(musicId);
                }
            }
        });

        // Set before the listener is attached, so this initial value is not pushed to the manager.
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for the step buttons' setProgress calls alike, so every
                // volume change reaches the manager from here.
                volume = progress;
                RtcVoiceManager.getInstance().setMusicVolume(volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        volumeUpView.setOnClickListener(v -> {
            volume = volume + 10;
            // Steps of 10 are clamped, so 95 becomes 100 rather than 105.
            if (volume > 100) volume = 100;
            volumeSeekBar.setProgress(volume);
        });

        volumeDownView.setOnClickListener(v -> {
            volume = volume - 10;
            // Likewise 5 steps down to 0, not -5.
            if (volume < 0) volume = 0;
            volumeSeekBar.setProgress(volume);
        });

        nextView.setOnClickListener(v -> {
            if (callback != null) callback.onNextClick();
        });
        closeView.setOnClickListener(v -> {
            RtcVoiceManager.getInstance().stopMusic();
            if (callback != null) callback.onCloseClick(musicId);
        });
    }

    public void hideCloseButton() {
        closeView.setVisibility(GONE);
    }

    /**
     * INVISIBLE keeps the bar's space in the layout; bind makes it visible again.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void hideNextButton() {
        nextView.setVisibility(GONE);
    }

    public int getVolume() {
        return volume;
    }

    public void bindDress(DressInfoModel model, boolean isPlaying) {
        if (model != null) {
            // The dress URL serves as both the track key and the cover URL.
            bind(model.url, model.id, model.url, model.name, isPlaying);
        }
    }

    public void bind(String musicKey, int musicId, String coverUrl, String musicName, boolean isPlaying) {
        this.musicKey = musicKey;
        this.musicId = musicId;
        setVisibility(VISIBLE);
        ImageLoader.loadImage(getContext(), coverUrl, coverView, R.mipmap.ic_accompany_default_cover);
        musicNameView.setText(musicName);
        musicNameView.setHorizontallyScrolling(true);
        musicNameView.setFocusable(true);
        musicNameView.setFocusableInTouchMode(true);
        playButton.setSelected(isPlaying);
    }

    public void restartAccompany(String musicKey) {
        this.musicKey = musicKey;
        playButton.setSelected(false);
        // Clearing the selection first makes the simulated tap toggle to playing. It then either
        // switches to the new key or resumes the current track, and in both cases fires
        // onPlayClick.
        coverView.performClick();
    }

    /**
     * Only updates the key and the button state; nothing reaches the manager or the callback.
     */
    public void setAccompanyPause(String musicKey) {
        this.musicKey = musicKey;
        playButton.setSelected(false);
    }

    public void setOnMusicCallback(MusicPlayCallback callback) {
        this.callback = callback;
    }

    /**
     * Like setAccompanyPause, this changes only the key and the UI state, not playback.
     */
    public void setStatusToPlaying(String musicKey){
        this.musicKey=musicKey;
        playButton.setSelected(true);
    }

    public interface MusicPlayCallback {
        void onPlayClick(int musicId);

        void onPauseClick(int musicId);

        void onNextClick();

        void onCloseClick(int musicId);
    }
}
