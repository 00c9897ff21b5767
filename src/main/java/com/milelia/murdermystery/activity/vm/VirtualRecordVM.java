/*
 * Records a Live2D performance driven by the camera and the microphone, then uploads it. Each
 * camera preview frame yields a Live2dParamModel that is applied to the native model live and,
 * while the record button reports status 1, is appended to paramRecords; over the same period
 * AudioRecorder writes the voice to an mp3 named after modelName. Playing the take back starts the
 * audio and replays the captured frames through Live2dParamManager, and live frames are ignored
 * meanwhile. Committing uploads the mp3 to OSS and then sends the frames as JSON together with
 * dressId, the transform, durationMs and the returned URL. modelName, durationMs and paramRecords
 * describe one take, from its start until resetRecording clears them.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.callback.PreviewCallback;
import com.calnelor.live2d.model.Live2dParamModel;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.manager.audio.AudioRecorder;
import com.syritec.common.utils.OssUploader;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.widgets.CustomRecordButton;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityVirtualRecordBinding;
import com.milelia.murdermystery.api.UploadLive2dVideoRequest;
import com.milelia.murdermystery.model.req.ReqLive2dVideoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VirtualRecordVM extends BaseViewModel<ActivityVirtualRecordBinding> {
    private String backgroundUrl;
    private int dressId;
    /**
     * Base name of the current take: "voice_" plus its start time in ms. It names the recorder
     * file, the mp3 and the uploaded object, and an empty value means there is no take.
     */
    private String modelName;
    private CameraRender cameraRender;
    /**
     * Frames captured during the current take. They are cleared at the start of each take and by
     * resetRecording, and serialized as the request's data on upload.
     */
    private List<Live2dParamModel> paramRecords = new ArrayList<>();
    /**
     * Length reported by the record button when the take completes; it is used both for replay and
     * as the uploaded duration.
     */
    private int durationMs = 0;
    /**
     * Uploads counted so far. The caller passes in the starting value and each successful upload
     * raises it; a new take is refused once it reaches 3.
     */
    private int uploadCount;
    private String modelJsonName;
    /**
     * Fixed zoom and offsets, applied to the native model and sent as customParameter.
     */
    private final Live2dTransformModel transformModel;

    public VirtualRecordVM(AppCompatActivity context, ActivityVirtualRecordBinding binding, int dressId,
                            String strModelJsonName, int uploadCount, String backgroundUrl, Live2dTransformModel transformModel) {
        super(context, binding);
        this.dressId = dressId;
        this.modelJsonName = strModelJsonName;
        this.uploadCount = uploadCount;
        this.backgroundUrl = backgroundUrl;
        this.transformModel = transformModel;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    private void uploadAudio() {
        // status 4: the recording is being played back
        if (mBinding.btnRecord.getCurrentStatus() == 4) {
            AudioPlayer.getInstance().stop();
        }
        // The file is read from the recorder's directory as modelName + ".mp3" and stored under
        // the live2d/audio/ prefix. The value the upload emits is passed to uploadVideo as the
        // audio URL.
        OssUploader uploader = new OssUploader();
        String audioName = modelName + ".mp3";
        uploader.uploadFilePath("live2d/audio/", audioName, AudioRecorder.getInstance().getRecordDir() + "/" + audioName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadVideo,
                        throwable -> {
                            ToastUtils.show(mActivity.getString(R.string.upload_file_error));
                        });
    }

    /**
     * Replays the captured frames through Live2dParamManager for durationMs. With no frames
     * nothing is started.
     */
    private void saveParamRecords() {
        if (paramRecords != null && !paramRecords.isEmpty()) {
            Live2dParamManager.start(durationMs, paramRecords);
        }
    }

    public void onRecordEmpty() {

    }

    /**
     * Returns to the no-take state. The empty modelName makes hasRecording false, the button goes
     * back to status 0, and the delete group is hidden while the action and description groups
     * come back.
     */
    private void resetRecording() {
        modelName = "";
        durationMs = 0;
        if (paramRecords != null) {
            paramRecords.clear();
        }
        mBinding.btnRecord.setRecordStatus(0);
        mBinding.groupDel.setVisibility(View.GONE);
        mBinding.groupAction.setVisibility(View.VISIBLE);
        mBinding.groupDesc.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        GlideImageLoader.loadUrl(mActivity, mBinding.ivVirtualBg, backgroundUrl, 0, 0);
        // The model name and transform reach the native layer before the renderer is attached to
        // the surface.
        JniBridgeJava.nativeSetModelJSONName(modelJsonName);
        applyModelTransform();
        mBinding.glSurface.setEGLContextClientVersion(2);
        mBinding.glSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mBinding.glSurface.setOpaque(false);
        cameraRender = new CameraRender(mActivity);
        // Face detection is on here, since every pose comes from the camera preview.
        cameraRender.setOpenFaceDetector(true);
        cameraRender.setPreviewCallback(new PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int length, int mCameraID, int mDegrees, Live2dParamModel live2dParamModel) {
                // While the take is played back, live frames are dropped, so they neither override
                // the replayed parameters nor get recorded.
                if (mBinding.btnRecord.getCurrentStatus() == 4) {
                    return;
                }
                // When fl is clear the frame is applied to the model at once; when it is set,
                // native face tracking is switched off instead. In both cases the frame is still
                // recorded below.
                if (!live2dParamModel.fl) {
                    Live2dParamManager.applyModel(live2dParamModel);
                } else {
                    JniBridgeJava.nativeSetUseFaceTracking(false);
                }
                // status 1: recording in progress
                if (mBinding.btnRecord.getCurrentStatus() == 1) {
                    paramRecords.add(live2dParamModel);
                }
            }

            @Override
            public void onCameraEnabled() {
                JniBridgeJava.nativeSetUseFaceTracking(true);
            }

            @Override
            public void onCameraDisabled() {
                JniBridgeJava.nativeSetUseFaceTracking(false);
            }

            @Override
            public void onSurfaceCreated() {
                // Each time the surface is created, the camera is opened on the UI thread, and
                // only if it is not open yet.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraRender.isCameraNotOpen()) {
                            cameraRender.onResume();
                        }
                    }
                });
            }

            @Override
            public void onGetPreviewOptimalSize(int width, int height, int previewWidth, int previewHeight) {

            }
        });
        mBinding.glSurface.setRenderer(cameraRender);
        mBinding.glSurface.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        CustomRecordButton.RecordCallback recordCallback = new CustomRecordButton.RecordCallback() {
            @Override
            public void onStartRecord(int which) {
                // The limit counts uploads, not takes: with uploadCount at 3, a press resets the
                // button and shows the limit dialog without starting the recorder.
                if (uploadCount >= 3) {
                    resetRecording();
                    showLimitDialog();
                    return;
                }
                if (paramRecords != null) {
                    paramRecords.clear();
                }
                // A fresh name per take keeps each recording in its own file.
                modelName = "voice_" + System.currentTimeMillis();
                AudioRecorder.getInstance().startRecord(modelName);
                mBinding.groupDesc.setVisibility(View.INVISIBLE);
                mBinding.groupDel.setVisibility(View.GONE);
                mBinding.groupAction.setVisibility(View.GONE);
            }

            @Override
            public void onRecordComplete(int which, int duration) {
                // Only the duration is stored here; the captured frames stay in paramRecords for
                // playback or upload.
                durationMs = duration;
                AudioRecorder.getInstance().stopRecord();
                mBinding.groupDel.setVisibility(View.VISIBLE);
                mBinding.groupAction.setVisibility(View.GONE);
            }

            @Override
            public void onStartPlay(int which) {
                // Plays the mp3 of the current take, and when it ends the button returns to status
                // 3 and the player is stopped, reset and released. saveParamRecords then starts
                // the captured frames alongside the audio.
                AudioPlayer.getInstance().prepare(AudioRecorder.getInstance().getRecordDir() + "/" + modelName + ".mp3", mediaPlayer -> {
                    // status 3: recorded and ready to play again
                    mBinding.btnRecord.setRecordStatus(3);
                    AudioPlayer.getInstance().stop();
                    AudioPlayer.getInstance().reset();
                    AudioPlayer.getInstance().release();
                });
                AudioPlayer.getInstance().start();
                saveParamRecords();
            }

            @Override
            public void onRecordCancel() {
                // A take cancelled by the button is stopped and its file deleted before the UI is
                // reset, and the user is told it was too short.
                AudioRecorder.getInstance().stopRecord();
                AudioRecorder.getInstance().deleteRecord(modelName);
                resetRecording();
                ToastUtils.show(mActivity.getString(R.string.virtual_record_too_short_hint));
            }
        };
        mBinding.btnRecord.setCallback(recordCallback);

        mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonAlertDialog.AlertBuilder(mActivity)
                        .setTitle(mActivity.getString(R.string.dialog_title_hint))
                        .setTitleSize(16.0F)
                        .setTitleColor(Color.BLACK)
                        .setMessage(mActivity.getString(R.string.virtual_record_back_hint))
                        .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                        .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                        .setCanceledOnTouchOutside(true)
                        .setNegativeText2(mActivity.getString(R.string.cancel))
                        .setPositiveText2(mActivity.getString(R.string.dialog_ok))
                        .setPositiveClickListener((dialog, which) -> {
                            // Only a take that has a name is discarded; with no take the
                            // confirmation does nothing.
                            if (hasRecording()) {
                                discardRecording();
                            }
                        }).create().show();
            }
        });

        // The commit tap starts the two-step upload: the audio file first, then the video record
        // in uploadVideo.
        ClickThrottler.setClickListener(mBinding.ivCommit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAudio();
            }
        });
    }

    private void applyModelTransform() {
        JniBridgeJava.nativeSetModelScale(this.transformModel.getZoom());
        JniBridgeJava.nativeSetModelX(this.transformModel.getPx());
        JniBridgeJava.nativeSetModelY(this.transformModel.getPy());
    }

    /**
     * Runs after the audio upload succeeds, with its returned URL. The request is bound to the
     * activity's lifecycle through RxAppCompatActivity, so mActivity must be one, and both result
     * paths cast it to BaseAppCompatActivity to hide the loading dialog.
     */
    private void uploadVideo(String videoUrl) {
        ReqLive2dVideoModel reqModel = new ReqLive2dVideoModel();
        reqModel.data = new Gson().toJson(paramRecords);
        reqModel.dressId = dressId;
        reqModel.customParameter = transformModel.toJsonString();
        reqModel.duration = durationMs;
        reqModel.videoUrl = videoUrl;

        new UploadLive2dVideoRequest(reqModel)
                .bind((RxAppCompatActivity) mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<Void>() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                        ToastUtils.show(t.getMessage());
                    }

                    @Override
                    public void onSuccess(Void model) {
                        showUploadSuccessDialog();
                        // The count is raised before resetRecording, so the next press of record
                        // checks against the new total.
                        uploadCount++;
                        resetRecording();
                        ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                        AudioRecorder.getInstance().deleteRecord(modelName);
                    }
                });
    }

    /**
     * Stops whichever side is active: the player when the take is being played back (status 4),
     * otherwise the recorder. Then the file is deleted and the UI reset.
     */
    public void discardRecording() {
        if (mBinding.btnRecord.getCurrentStatus() == 4) {
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().reset();
            AudioPlayer.getInstance().release();
        } else {
            AudioRecorder.getInstance().stopRecord();
        }
        AudioRecorder.getInstance().deleteRecord(modelName);
        resetRecording();
    }

    /**
     * True from the start of a take until resetRecording clears modelName.
     */
    public boolean hasRecording() {
        return !TextUtils.isEmpty(modelName);
    }

    /**
     * Resets the parameter sequence, pauses the GL view and takes the renderer through pause, stop
     * and destroy.
     */
    public void handleActivityPause() {
        Live2dParamManager.reset();
        mBinding.glSurface.onPause();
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
        mBinding.glSurface.onResume();
        if (cameraRender != null) {
            cameraRender.onResume();
        }
        JniBridgeJava.nativeChangeModelJSONName(modelJsonName);
        applyModelTransform();
    }

    /**
     * Single-button notice shown when the upload limit blocks a new take.
     */
    public void showLimitDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_record_limit_hint))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.i_know_it))
                .create().show();
    }

    /**
     * Single-button notice shown after a successful upload; touching outside or going back also
     * closes it.
     */
    public void showUploadSuccessDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.upload_file_success))
                .setMessage(mActivity.getString(R.string.upload_file_virtual_content))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.i_know_it))
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .create().show();
    }
}
