/*
 * Plays back a recorded Live2D performance. Tapping the primary button moves between stopped,
 * playing and paused, and starting from stopped fetches the audio from the cache or by download
 * before playing it. Playback runs three things in step: AudioPlayer plays the file,
 * Live2dParamManager replays the parameter frames from the video model's data JSON on the native
 * model, and a Handler runnable advances a 100 ms counter that drives the progress bar and the
 * countdown label. Playback ends either when the counter reaches the duration or when the audio
 * completion listener fires, and both routes go through stopPlayback, which resets everything. The
 * hosting activity forwards pause and resume to handleActivityPause and handleActivityResume so
 * the GL view and renderer follow its lifecycle.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.model.Live2dParamModel;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.ActionCallback;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityVirtualPlayBinding;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import com.blankj.utilcode.util.StringUtils;

public class VirtualRecordPlayVM extends BaseViewModel<ActivityVirtualPlayBinding> {
    /**
     * The three values of playState, which the primary button's click listener reads to pick the
     * next action.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    private Live2dVideoModel videoModel;
    private String modelName;
    private CameraRender cameraRender;
    private int playState = STATE_STOPPED;
    /**
     * Milliseconds played so far. Only progressRunnable advances it, in 100 ms steps, and
     * resetProgress sets it back to zero; pausing keeps its value so resuming continues from
     * there.
     */
    int playedMs = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view model; the runnable touches views, so that must be the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Each tick adds 100 ms: with a duration of 5000, after 12 ticks playedMs is 1200 and the bar
     * shows (int)(100 * 1200 / 5000) = 24. The runnable reposts itself every 100 ms while playedMs
     * is below the duration, and otherwise calls stopPlayback, which removes it and zeroes the
     * counter.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            playedMs += 100;
            LogUtil.log(VirtualRecordPlayVM.this.getClass().getName(), String.valueOf(playedMs));
            mBinding.progressBar.setProgress((int) (100 * (((float) playedMs) / videoModel.duration)));
            // The label is "00:" followed by the remaining milliseconds divided by 1000 and passed
            // through timeFormat.
            mBinding.tvStatus.setText("00:" + String.valueOf(timeFormat.format((videoModel.duration - playedMs) / 1000)));

            if (playedMs < videoModel.duration) {
                handler.postDelayed(this, 100);
            } else {
                stopPlayback();
            }
        }
    };
    /**
     * Pads the seconds value to at least two digits, so 7 becomes "07".
     */
    private DecimalFormat timeFormat = new DecimalFormat("00");

    public VirtualRecordPlayVM(AppCompatActivity context, ActivityVirtualPlayBinding binding, Live2dVideoModel videoModel) {
        super(context, binding);
        this.videoModel = videoModel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding.progressBar.setProgress(0);
        if (videoModel != null) {
            // The native model name is the last path segment of zipUrl without ".zip", so a zipUrl
            // ending in "/models/girl.zip" gives "girl". applyModelTransform reads it, so it has
            // to be set first.
            modelName = videoModel.zipUrl;
            modelName = modelName.substring(modelName.lastIndexOf(File.separatorChar) + 1);
            modelName = modelName.replace(".zip", "");
            applyModelTransform();
            mBinding.tvStatus.setText("00:" + String.valueOf(timeFormat.format(videoModel.duration / 1000)));
        }

        // The GL view uses OpenGL ES 2 with an 8-bit RGBA config, a 16-bit depth buffer and no
        // stencil. It is made non-opaque so whatever lies behind it can show through.
        mBinding.glTextureView.setEGLContextClientVersion(2);
        mBinding.glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mBinding.glTextureView.setOpaque(false);
        cameraRender = new CameraRender(mActivity);
        // Face detection stays off here, because during playback Live2dParamManager drives the
        // model from the recorded frames.
        cameraRender.setOpenFaceDetector(false);
        mBinding.glTextureView.setRenderer(cameraRender);
        mBinding.glTextureView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        if (!TextUtils.isEmpty(videoModel.background)) {
            ImageLoader.loadImage(mActivity, videoModel.background, mBinding.ivSecondary);
        }
        // The state is changed before the action runs. A failed download sets it back to STOPPED,
        // so the next tap tries the download again.
        mBinding.ivPrimary.setOnClickListener(v -> {
            if (playState == STATE_PAUSED) {
                playState = STATE_PLAYING;
                resumePlayback();
            } else if (playState == STATE_PLAYING) {
                playState = STATE_PAUSED;
                pausePlayback();
            } else {
                playState = STATE_PLAYING;
                downloadAndPlay();
            }
        });
    }

    /**
     * Parses customParameter into zoom and offsets, switches the native renderer to modelName and
     * applies the scale and position. handleActivityResume calls it again to restore these after a
     * pause.
     */
    private void applyModelTransform() {
        Live2dTransformModel transformModel = Live2dTransformModel.fromJsonString(videoModel.customParameter, true);
        JniBridgeJava.nativeChangeModelJSONName(modelName);
        JniBridgeJava.nativeSetModelScale(transformModel.getZoom());
        JniBridgeJava.nativeSetModelX(transformModel.getPx());
        JniBridgeJava.nativeSetModelY(transformModel.getPy());
    }

    private void showDeleteDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitleVisible(true)
                .setTitle(StringUtils.getString(R.string.dialog_default_tip))
                .setMessage(mActivity.getString(R.string.sure_delete))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.dialog_ok))
                .setPositiveClickListener((dialog, which) -> {
                    deleteVideo();
                })
                .create().show();
    }

    /**
     * With zero delay the first tick, and its first 100 ms increment, runs as soon as the looper
     * reaches it.
     */
    private void startProgressUpdates() {
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * The completion listener passed to prepare ends playback through stopPlayback, the same path
     * the progress counter takes at the duration. Whichever comes first releases the player and
     * cancels the runnable.
     */
    private void startPlayback(String audioPath) {
        AudioPlayer.getInstance().prepare(audioPath, mediaPlayer -> {
            stopPlayback();
        });
        startProgressUpdates();
        AudioPlayer.getInstance().start();
        mBinding.ivPrimary.setSelected(true);
        mBinding.ivPrimary.setImageResource(R.drawable.ic_gray_pause);
        // Without recorded data only the audio and the progress run. When data is present it is a
        // JSON array of Live2dParamModel frames, which Live2dParamManager plays over the duration
        // after face tracking is switched on in the native layer.
        if (videoModel != null && !TextUtils.isEmpty(videoModel.data)) {
            List<Live2dParamModel> paramRecords = new Gson().fromJson(videoModel.data, new TypeToken<List<Live2dParamModel>>() {
            }.getType());
            JniBridgeJava.nativeSetUseFaceTracking(true);
            Live2dParamManager.startSequence(videoModel.duration, paramRecords, true);
        }
    }

    @SuppressLint("CheckResult")
    private void deleteVideo() {
        if (videoModel != null) {
            MultiRoomClient.getInstance().getMultiRoomApi().deleteVirtualVideo(videoModel.recordId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseModel -> {
                        // Response code 1000 counts as success and closes the screen; any other
                        // code shows the server message.
                        if (baseModel.code == 1000) {
                            mActivity.finish();
                        } else {
                            ToastUtils.show(baseModel.msg);
                        }
                    }, e -> {
                        ToastUtils.show(e.getMessage());
                    });
        }
    }

    /**
     * Continues from the paused point, because pausePlayback kept playedMs;
     * Live2dParamManager.restart is called for the parameter sequence before the audio starts
     * again.
     */
    public void resumePlayback() {
        startProgressUpdates();
        Live2dParamManager.restart();
        AudioPlayer.getInstance().start();
        mBinding.ivPrimary.setSelected(true);
        mBinding.ivPrimary.setImageResource(R.drawable.ic_gray_pause);
    }

    public void shareVideo(ImageView imageView) {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider != null) {
            // The share link carries the recordId with type=1. The current time appended as v
            // makes each generated URL distinct.
            String url = ApiUrls.H5_HOME_URL + "/record-action/index.html?recordId=" + videoModel.recordId + "&type=1";
            url = url + "&v=" + System.currentTimeMillis();
            appProvider.goToShare(mActivity, imageView, url, mActivity.getString(R.string.my_virtual_people), mActivity.getString(R.string.defult_virtual_record_tip),
                    CommonUtil.getImgUrl(), true, new ActionCallback() {
                        @Override
                        public void onDone() {
                            showDeleteDialog();
                        }
                    });
        }
    }

    /**
     * Audio is cached in the audio dir under the last segment of videoUrl. An existing file is
     * played directly and a missing one is downloaded first. A failed download is logged and the
     * state goes back to STOPPED.
     */
    public void downloadAndPlay() {
        String videoUrl = videoModel.videoUrl;
        // The cache file name is the text after the last separator in videoUrl, so two URLs ending
        // in the same name share one cached file.
        String fileName = videoUrl.substring(videoUrl.lastIndexOf(File.separatorChar) + 1);
        String filePath = AudioPlayer.getInstance().getAudioDir() + "/" + fileName;
        if (new File(filePath).exists()) {
            startPlayback(filePath);
        } else {
            DownloadManager.create().url(videoModel.videoUrl).filePath(filePath).enqueue(new SimpleCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long total, long read, boolean done) {

                }

                @Override
                public void onSuccess(String path) {
                    // Plays from filePath, the path the download was asked to write, and not from
                    // the path handed back.
                    startPlayback(filePath);
                }

                @Override
                public void onFailed(String msg) {
                    LogUtil.log("DownLoadResourceUtils", msg);
                    playState = STATE_STOPPED;
                }

                @Override
                public void onCancle() {

                }
            });
        }
    }

    /**
     * Zeroes the counter and the bar and removes pending ticks; the countdown label is left to the
     * caller.
     */
    public void resetProgress() {
        playedMs = 0;
        mBinding.progressBar.setProgress(0);
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Shared end point for the audio completion listener, the last progress tick and outside
     * callers. It releases the player, resets the parameter manager and the progress, then
     * restores the full-duration label and the play icon.
     */
    public void stopPlayback() {
        playState = STATE_STOPPED;
        AudioPlayer.getInstance().release();
        Live2dParamManager.reset();
        resetProgress();
        if (videoModel != null)
            mBinding.tvStatus.setText("00:" + String.valueOf(timeFormat.format(videoModel.duration / 1000)));
        mBinding.ivPrimary.setSelected(false);
        mBinding.ivPrimary.setImageResource(R.drawable.ic_gray_play);
    }

    /**
     * Stops the parameter sequence and pauses the GL view, then takes the renderer through pause,
     * stop and destroy in that order.
     */
    public void handleActivityPause() {
        Live2dParamManager.stop();
        mBinding.glTextureView.onPause();
        if (cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
    }

    /**
     * After the GL view and the renderer resume, the model name and transform are sent to the
     * native layer again.
     */
    public void handleActivityResume() {
        mBinding.glTextureView.onResume();
        if (cameraRender != null) {
            cameraRender.onResume();
        }
        applyModelTransform();
    }

    public void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Cancels ticks without zeroing playedMs, pauses the audio and stops the parameter sequence,
     * so resumePlayback can continue from the same point.
     */
    public void pausePlayback() {
        stopProgressUpdates();
        AudioPlayer.getInstance().pause();
        Live2dParamManager.stop();
        mBinding.ivPrimary.setSelected(false);
        mBinding.ivPrimary.setImageResource(R.drawable.ic_gray_play);
    }
}
