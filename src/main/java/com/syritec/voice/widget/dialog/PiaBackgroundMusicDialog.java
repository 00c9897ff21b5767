/*
 * Shows a bottom panel to play, pause and set the volume of one background track through
 * RtcVoiceManager's shared instance. setMusicName must be called with the track path before the
 * view is built. Both the opening button state and each click compare that path with the manager's
 * current one.
 */
package com.syritec.voice.widget.dialog;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.voice.R;
import com.syritec.voice.databinding.DialogPiaBgMusicBinding;
import com.syritec.voice.support.RtcVoiceManager;

/*
 *@Description Pia背景音乐设置弹框
 */
public class PiaBackgroundMusicDialog extends BaseBottomDialog<DialogPiaBgMusicBinding> {
    private String musicName;
    /**
     * True only when the manager's current track is musicName and it is playing; it is copied into
     * the play button's selected state.
     */
    private boolean playing;//音乐播放状态

    public void setMusicName(String name) {
        this.musicName = name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pia_bg_music;
    }

    @Override
    public void onViewCreate() {
        mBinding.ivPlay.setOnClickListener(view -> {
            // The selected state is flipped first, so the checks below see the state the user has
            // just asked for.
            mBinding.ivPlay.setSelected(!mBinding.ivPlay.isSelected());
            // A different track is loaded. It is stopped, and if play was requested, musicName
            // starts 200 ms later at volume 20, the slider's starting value. If the click
            // deselected the button, only the stop happens.
            if (!TextUtils.equals(musicName, RtcVoiceManager.getInstance().getMusicPath())) {
                //音乐切换时重新播放音乐  音量重置为20
                RtcVoiceManager.getInstance().stopMusic();//切换背景音乐时 先关闭之前的再开启最新的
                if (mBinding.ivPlay.isSelected()) {
                    mBinding.ivPlay.postDelayed(() -> {
                        RtcVoiceManager.getInstance().playMusic(musicName, 20);
                    }, 200);
                }
            } else {
                // Same track: selected resumes it and deselected pauses it.
                if (mBinding.ivPlay.isSelected()) {
                    RtcVoiceManager.getInstance().resumeMusic();
                } else {
                    RtcVoiceManager.getInstance().pauseMusic();
                }
            }

        });
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        /*
         * 进来的时候还需要根据情况设置当前音乐播放按钮的状态
         * 1.音乐没播放  playing=false
         * 2.音乐播放但非当前音乐  playing=false
         * 3.音乐播放也是当前点击的音乐  playing=true
         * */
        if (!TextUtils.equals(RtcVoiceManager.getInstance().getMusicPath(), musicName)) {
            playing = false;
        } else {
            playing = RtcVoiceManager.getInstance().isMusicPlaying();
        }
        mBinding.ivPlay.setSelected(playing);
        // This is set before the listener is attached, so the initial 20 does not call
        // setMusicVolume.
        mBinding.sbVolume.setProgress(20);
        mBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from code, is sent straight to
                // the manager as the music volume.
                RtcVoiceManager.getInstance().setMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
