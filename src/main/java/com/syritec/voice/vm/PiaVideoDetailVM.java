/*
 * Plays back a recorded voice session: an audio track together with a script of speaking roles,
 * each of which can show an animated Live2D avatar, a static image, or a "no avatar" placeholder.
 * `initData` fetches the record. `applyDetail` decodes the Base64 protobuf avatar tracks, cuts the
 * script into time-bounded roles and attaches each track to a role, then starts the audio. When
 * audio first plays, a `Handler` runnable steps through `roleInfos` one role at a time, each
 * scheduled at the previous role's end time, while `Live2dPlayClock` drives the progress bar. The
 * play button cycles between idle, playing and paused states. Pause and resume save and restore
 * the time left until the next role switch.
 */
package com.syritec.voice.vm;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.model.Live2dParamModel;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.ActionCallback;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.player.ExoPlayerManager;
import com.syritec.common.player.PlaybackListener;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.AppContext;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityPiaVideoDetailBinding;
import com.syritec.voice.http.request.DeletePiaVideo;
import com.syritec.voice.http.request.GetPiaVideoDetail;
import com.syritec.voice.live2d.Live2dPlayClock;
import com.syritec.voice.model.PiaVideoDetailModel;
import com.syritec.voice.scenes.VoiceRoomLive2dScene;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.support.log.LogUtil;

import gen.proto.live2d.face.params.Live2dParamProto;
import proto.voice.room.live2d.message.VirtualTrackProto;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PiaVideoDetailVM extends BaseViewModel<ActivityPiaVideoDetailBinding> {
    /**
     * Null until the detail request succeeds; the role runnable and `playAudio` both return early
     * while it is null.
     */
    private PiaVideoDetailModel detailModel;
    /**
     * Script roles in playback order, built in `applyDetail`; indexes into this list are what
     * `currentIndex` counts.
     */
    private final List<PiaVideoDetailModel.RoleInfoModel> roleInfos = new ArrayList<>();
    private final DecimalFormat timeFormat = new DecimalFormat("00");
    private CameraRender cameraRender;
    private String modelJsonName;//模型json文件名
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    /**
     * Only `updatePlayButton(true)`, `stopPlayback` and the play button's click handler change
     * this; `updatePlayButton(false)` leaves it as it is.
     */
    private int playState = STATE_IDLE;
    /**
     * Starts at -1 so that the first run of `playRunnable` advances it to 0 and plays the first
     * role; `resetProgress` sets it back to -1.
     */
    int currentIndex = -1;
    private final Handler handler = new Handler();
    /**
     * Runs at the end time of each role, moves on to the next one, and lets `playRole` schedule
     * the following step.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("" + currentIndex);
            if (detailModel == null) return;
            currentIndex++;
            playRole(currentIndex, true);
        }
    };
    /**
     * Time left until the next role switch; `pauseTimer` recomputes it and `resumeTimer` uses it
     * to reschedule.
     */
    private long remainingMillis = 0;
    /**
     * Uptime at which `playRunnable` is due, in the same `SystemClock.uptimeMillis` base that
     * `Handler.postAtTime` expects.
     */
    private long endTimeMillis = 0;
    String recordId;
    Live2dPlayClock progressCountdown;

    private ExoPlayerManager audioPlayer;


    public PiaVideoDetailVM(AppCompatActivity activity, ActivityPiaVideoDetailBinding binding, String recordId) {
        super(activity, binding);
        this.recordId = recordId;
    }

    /**
     * An index past the end of the list, or a null entry, shows the placeholder and schedules
     * nothing, which ends the role chain. With `isPlay` false the role is only displayed: no next
     * step is posted, no parameter sequence starts, and face tracking is turned off.
     */
    private void playRole(int index, boolean isPlay) {
        if (roleInfos.size() > index) {
            PiaVideoDetailModel.RoleInfoModel roleInfo = roleInfos.get(index);
            if (roleInfo == null) {
                showNoVirtualView();
                return;
            }
            remainingMillis = roleInfo.getMilliDuration();
            endTimeMillis = SystemClock.uptimeMillis() + remainingMillis;
            // The next role is scheduled only when this role's length in whole seconds is below
            // the total duration, e.g. with a 60 s record a 60000 ms role posts nothing.
            if (isPlay && (remainingMillis / 1000) < detailModel.duration) {
                boolean postSuccess = handler.postAtTime(playRunnable, endTimeMillis);
                LogUtil.d("" + postSuccess);
            }

            // Posted to the UI thread because this method also runs from the handler and from
            // clock callbacks.
            mActivity.runOnUiThread(() -> mBinding.tvRoleInfo.setText(roleInfo.roleName + ":" + roleInfo.content));
            List<Live2dParamModel> data2dList = roleInfo.getDataLive2d();
            if (data2dList == null || data2dList.isEmpty()) {
                showNoVirtualView();
            } else if (shouldUseStaticImage()) {
                showStaticImage(roleInfo.imgUrl);
            } else {
                loadLive2dModel(roleInfo.imgUrl, roleInfo.zipUrl);
                applyTransform(roleInfo.live2dTransformModel);
                if (isPlay) {
                    Live2dParamManager.startSequence((int) remainingMillis, data2dList, true);
                } else {
                    JniBridgeJava.nativeSetUseFaceTracking(false);
                }
            }
        } else {
            showNoVirtualView();
        }
    }

    /**
     * Values at or below zero come back as plain numbers, e.g. 0 gives "0". Otherwise 3725 gives
     * "01:02:05", 125 gives "02:05" and 45 gives "45s".
     */
    private String formatTime(int seconds) {
        if (seconds <= 0) {
            return seconds + "";
        }
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return timeFormat.format(hours) + ":" +
                    timeFormat.format(minutes) + ":" +
                    timeFormat.format(secs);
        }
        if (minutes > 0) {
            return timeFormat.format(minutes) + ":" +
                    timeFormat.format(secs);
        }
        return timeFormat.format(secs) + "s";

    }


    @NotNull
    private Live2dParamModel toLive2dParam(Live2dParamProto param) {
        Live2dParamModel live2DParamModel = new Live2dParamModel();
        live2DParamModel.hX = param.getHX();
        live2DParamModel.hY = param.getHY();
        live2DParamModel.hZ = param.getHZ();
        live2DParamModel.eL = param.getEL();
        live2DParamModel.eR = param.getER();
        live2DParamModel.bLY = param.getBLY();
        live2DParamModel.bRY = param.getBRY();
        live2DParamModel.eBX = param.getEBX();
        live2DParamModel.eBY = param.getEBY();
        live2DParamModel.mY = param.getMY();
        live2DParamModel.mF = param.getMF();
        live2DParamModel.fl = param.getFl();
        live2DParamModel.ls = param.getLs();
        return live2DParamModel;
    }

    @NotNull
    private ArrayList<Live2dParamModel> parseVirtualList(VirtualTrackProto virtual) {
        ArrayList<Live2dParamModel> virtualList = new ArrayList<>();
        for (Live2dParamProto live2dParamProto : virtual.getParamsList()) {
            if (live2dParamProto != null) {
                //预设虚拟人名称
                String name = virtual.getZipUrl().substring(virtual.getZipUrl().lastIndexOf(File.separatorChar) + 1).replace(".zip", "");
                Live2dParamModel live2dParamModel = toLive2dParam(live2dParamProto);
                live2dParamModel.name = name;
                virtualList.add(live2dParamModel);
            }
        }
        return virtualList;
    }


    /**
     * Bound to the activity's lifecycle; a null result is ignored without any message.
     */
    private void loadDetail() {
        new GetPiaVideoDetail(this.recordId)
                .bind((RxAppCompatActivity) mActivity).getNetFlowable()
                .subscribe(new ResultSubscriber<PiaVideoDetailModel>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(PiaVideoDetailModel data) {
                        if (data == null) return;
                        applyDetail(data);
                    }
                });
    }

    /**
     * If a voice channel is joined, it is left first so that channel audio does not mix with the
     * recording.
     */
    private void applyDetail(PiaVideoDetailModel detailModel) {
        if (RtcVoiceManager.getInstance().isJoined()) {
            RtcVoiceManager.getInstance().leaveChannel();
        }
        this.detailModel = detailModel;
        mBinding.tvScriptName.setText(detailModel.scriptName);
        mBinding.tvDuration.setText(formatTime(detailModel.duration));
        // The clock is built before the data check below, so ticks and `stopPlayback` still have
        // it even when the data is rejected. Each tick treats `l` as elapsed milliseconds: with
        // duration 60 and l = 30000 the bar reads 50 and the label reads "30s" remaining.
        progressCountdown = new Live2dPlayClock(this.detailModel.duration, new Live2dPlayClock.TickListener() {
            @Override
            public void onTick(long l) {
                mBinding.pbProgress.setProgress((int) (((float) l / (PiaVideoDetailVM.this.detailModel.duration * 1000)) * 100));
                mBinding.tvDuration.setText(formatTime((int) (PiaVideoDetailVM.this.detailModel.duration - (l / 1000))));
            }

            @Override
            public void onFinished() {
                updatePlayButton(false);
                currentIndex = 0;
                playRole(0, false);
                stopPlayback();
            }
        });
        if (detailModel.data == null || detailModel.contents == null || detailModel.contents.isEmpty()) {
            ToastUtils.showError(mActivity.getString(R.string.data_error));
            return;
        }
        // This must run before the loop below, because the loop copies the decoded `virtualList`
        // and transform that this call fills in.
        parseLive2dData(detailModel.data);
        GlideImageLoader.loadUrl(mActivity, mBinding.ivNoVirtual, detailModel.realBackground, R.mipmap.tran, R.mipmap.tran);

        ArrayList<PiaVideoDetailModel.PiaVirtualModel> dataLive2dList = new ArrayList<>(detailModel.data);
        roleInfos.clear();
        List<PiaVideoDetailModel.RoleInfoModel> roleInfoContents = detailModel.contents;
        int roleInfosSize = roleInfoContents.size();
        PiaVideoDetailModel.RoleInfoModel roleInfoModel;
        for (int i = 0; i < roleInfosSize; i++) {
            roleInfoModel = roleInfoContents.get(i);
            if (roleInfoModel == null) {
                continue;
            }
            // A role that starts before the record's start time is clamped to it.
            if (roleInfoModel.startTimestamp - detailModel.startTimestamp < 0) {
                roleInfoModel.startTimestamp = detailModel.startTimestamp;
            }

            roleInfos.add(roleInfoModel);

            // A role ends where the next one starts. The last role ends one second past the total
            // length, so duration 60 gives the record start plus 61000.
            long endTimestamp = detailModel.startTimestamp + detailModel.duration * 1000 + 1000;
            for (int j = i + 1; j < roleInfosSize; j++) {
                if (roleInfoContents.get(j) != null) {
                    endTimestamp = roleInfoContents.get(j).startTimestamp;
                    break;
                }
            }

            roleInfoModel.endTimestamp = endTimestamp;

            // Avatar tracks are taken from the front of the list in order, and each goes to the
            // first role whose end time is later than the track's start. For example, with roles
            // starting at 0 and 5000 and tracks at 1000, 3000 and 6000, role 0 gets the first two
            // tracks and role 1 gets the third. When a role gets more than one track, the last one
            // sets its image, zip and transform.
            while (!dataLive2dList.isEmpty()) {
                PiaVideoDetailModel.PiaVirtualModel virtualModel = dataLive2dList.get(0);
                if (virtualModel.startTimestamp < endTimestamp) {
                    virtualModel = dataLive2dList.remove(0);
                    roleInfoModel.addDateLive2d(virtualModel.virtualList);
                    roleInfoModel.imgUrl = virtualModel.imgUrl;
                    roleInfoModel.zipUrl = virtualModel.zipUrl;
                    roleInfoModel.live2dTransformModel = virtualModel.live2dTransformModel;
                } else {
                    break;
                }
            }
        }
        // Playback of roles begins only when the audio reports its first play, through `onPlay`.
        playAudio();
    }

    /**
     * 检查是否需要使用静态图展示(true为使用静态图,false为使用Live2D模型)
     */
    private boolean shouldUseStaticImage() {
        // A static image is used on low-memory devices or when no app provider is found; otherwise
        // the provider's low-energy setting decides.
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        if (DeviceInfo.hasEnoughMemory(mActivity) && appProviderIml != null) {
            return appProviderIml.isOpenLowEnergy();
        }
        return true;
    }

    /**
     * Does nothing when no app provider is registered. The first successful load sets the model
     * name and resumes rendering; later loads only switch the model. A failed download falls back
     * to the static image.
     */
    private void loadLive2dModel(String gifUrl, String zipUrl) {
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProviderIml != null) {
            appProviderIml.downloadLive2dModelResource(zipUrl, new SimpleCallback() {
                @Override
                public void onSuccess(String downloadFilePath) {
                    mBinding.glSurface.setVisibility(View.VISIBLE);
                    mBinding.ivPiaPlayBackground.setVisibility(View.GONE);
                    mBinding.tvNoVirtual.setVisibility(View.GONE);
                    mBinding.ivVirtualStatic.setVisibility(View.GONE);
                    String modelName = zipUrl.substring(zipUrl.lastIndexOf(File.separatorChar) + 1).replace(".zip", "");
                    if (TextUtils.isEmpty(modelJsonName)) {
                        modelJsonName = modelName;
                        JniBridgeJava.nativeSetModelJSONName(modelJsonName);
                        resumeAll();
                    } else {
                        modelJsonName = modelName;
                        JniBridgeJava.nativeChangeModelJSONName(modelJsonName);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    //文件下载失败展示静态图片
                    showStaticImage(gifUrl);
                }
            });
        }
    }

    /**
     * 展示虚拟人静态图片
     */
    private void showStaticImage(String imgUrl) {
        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "loadVirtualStaticImage");
        mBinding.glSurface.setVisibility(View.GONE);
        mBinding.ivPiaPlayBackground.setVisibility(View.GONE);
        mBinding.tvNoVirtual.setVisibility(View.GONE);
        mBinding.ivVirtualStatic.setVisibility(View.VISIBLE);
        GlideImageLoader.loadUrl(mActivity, mBinding.ivVirtualStatic, imgUrl, R.mipmap.ic_no_virtual_default, R.mipmap.ic_no_virtual_default);
    }

    /**
     * Reschedules the pending role switch using the time saved by `pauseTimer`, e.g. 3000 ms left
     * gives a switch at now + 3000.
     */
    private void resumeTimer() {
        endTimeMillis = SystemClock.uptimeMillis() + remainingMillis;
        handler.postAtTime(playRunnable, endTimeMillis);
        if (progressCountdown != null) {
            progressCountdown.start2(100);
        }
    }

    /**
     * A null transform leaves the model's current scale and position unchanged.
     */
    private void applyTransform(Live2dTransformModel live2dTransformModel) {
        if (live2dTransformModel == null) return;
        JniBridgeJava.nativeSetModelScale(live2dTransformModel.getZoom());
        JniBridgeJava.nativeSetModelX(live2dTransformModel.getPx());
        JniBridgeJava.nativeSetModelY(live2dTransformModel.getPy());
    }

    private void updatePlayButton(boolean playing) {
        mBinding.ivPlay.setSelected(playing);
        if (playing) {
            playState = STATE_PLAYING;
            mBinding.ivPlay.setImageResource(R.mipmap.ic_record_to_pause);
        } else {
            mBinding.ivPlay.setImageResource(R.mipmap.ic_record_to_play);
        }
    }


    /**
     * Stops the parameter sequence and the GL surface, and fully tears down the camera renderer
     * through pause, stop and destroy.
     */
    public void pauseAll() {
        Live2dParamManager.stop();
        mBinding.glSurface.onPause();
        if (cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
    }

    /**
     * Re-applies the current model name after the GL surface resumes.
     */
    public void resumeAll() {
        mBinding.glSurface.onResume();
        if (cameraRender != null) {
            cameraRender.onResume();
        }
        JniBridgeJava.nativeChangeModelJSONName(modelJsonName);
    }

    public void pauseTimer() {
        // Saves the time left before the pending role switch, e.g. due at 10000 ms uptime and
        // paused at 7000 leaves 3000.
        remainingMillis = endTimeMillis - SystemClock.uptimeMillis();
        handler.removeCallbacks(playRunnable);
        if (progressCountdown != null) {
            progressCountdown.pause2();
        }
    }

    /**
     * Pauses audio, timer and animation but keeps `currentIndex`, so `startPlayback` continues
     * with the same role.
     */
    public void pausePlayback() {
        pauseTimer();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        Live2dParamManager.stop();
        updatePlayButton(false);
    }

    /**
     * After this call `playAudio` builds a new player, because the old one is released and
     * cleared.
     */
    public void releaseAll() {
        stopPlayback();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private void showDeleteDialog() {
        // `Long.parseLong` below throws if `recordId` is not numeric; an empty id returns here
        // before any dialog is shown.
        if (TextUtils.isEmpty(recordId)) return;
        CommonAlertDialog.AlertBuilder alertBuilder = new CommonAlertDialog.AlertBuilder(mActivity);
        alertBuilder.setTitleVisible(true).setTitle(StringUtils.getString(R.string.dialog_default_tip)).setMessage(mActivity.getString(R.string.sure_delete)).setButtonMode(CommonAlertDialog.DOUBLE_BTN).setPositiveText2(mActivity.getString(R.string.dialog_ok)).setPositiveClickListener((dialog, which) -> {
            new DeletePiaVideo(Long.parseLong(recordId)).getNetFlowable().subscribe(new ResultSubscriber<Void>() {

                @Override
                public void onFailure(int code, Throwable e) {
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onSuccess(Void unused) {
                    mActivity.finish();
                }
            });
        }).create().show();
    }

    /**
     * Restarts the paused role timer, the parameter sequence and the audio from where they were
     * paused.
     */
    public void startPlayback() {
        resumeTimer();
        Live2dParamManager.restart();
        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            audioPlayer.resume();
        }
        updatePlayButton(true);
    }

    /**
     * Nothing happens unless both an app provider and room info are present. The current time is
     * appended so that each generated link differs. The provider's done callback opens the delete
     * dialog.
     */
    public void share(View view) {
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProviderIml != null && VoiceRoomManager.roomInfo != null) {
            String link = ApiUrls.H5_HOME_URL + "/record-action/index.html?recordId=" + recordId + "&type=2";
            link = link + "&v=" + System.currentTimeMillis();
            appProviderIml.goToShare(mActivity, view, link, mActivity.getString(R.string.str_voice_room), mActivity.getString(R.string.pia_video_share_content), VoiceRoomManager.roomInfo.roomCover, VoiceRoomManager.roomMode == 1, new ActionCallback() {
                @Override
                public void onDone() {
                    showDeleteDialog();
                }
            });
        }

    }

    private void showNoVirtualView() {
        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "showNoVirtualView");
        mBinding.glSurface.setVisibility(View.GONE);
        mBinding.ivVirtualStatic.setVisibility(View.GONE);
        mBinding.ivPiaPlayBackground.setVisibility(View.VISIBLE);
        mBinding.tvNoVirtual.setVisibility(View.VISIBLE);
        mBinding.tvNoVirtual.setText(mActivity.getString(R.string.str_no_virtual_people));
    }

    /**
     * Creates the player once and reuses it afterwards. Each call plays `audioUrl` from position
     * 0, which is how the idle state of the play button starts a run from the beginning.
     */
    public void playAudio() {
        if (detailModel == null) return;
        if (audioPlayer == null) {
            audioPlayer = new ExoPlayerManager(AppContext.getContext(), new PlaybackListener() {
                boolean isFirstPlayer = true;

                @Override
                public void onPlay() {
                    // Only the first `onPlay` of a run starts the role timer; `onEnded` re-arms
                    // the flag so that the next full play starts it again.
                    if (isFirstPlayer) {
                        isFirstPlayer = false;
                        startPlaybackTimer();
                    }

                    updatePlayButton(true);
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onError(ExoPlaybackException error) {
                    ToastUtils.show(mActivity.getString(R.string.video_load_error_please_retry));
                    stopPlayback();
                    ScriptLog.getInstance().info(PiaVideoDetailVM.class, mActivity.getString(R.string.video_load_error));
                }


                @Override
                public void onIdle(SimpleExoPlayer exoPlayer) {

                }

                @Override
                public void onBuffering() {
                }

                @Override
                public void onReady(SimpleExoPlayer exoPlayer, boolean playWhenReady) {
                }

                @Override
                public void onEnded(SimpleExoPlayer exoPlayer) {
                    isFirstPlayer = true;
                }
            });
        }
        audioPlayer.setLooping(false);
        audioPlayer.play(detailModel.audioUrl, new SimpleExoPlayerView(mActivity), 0);

    }

    /**
     * Posting with no delay runs the first step soon, which advances `currentIndex` from -1 to the
     * first role.
     */
    private void startPlaybackTimer() {
        handler.postDelayed(playRunnable, 0);

        if (progressCountdown != null) {
            progressCountdown.start2(100);
        }
    }

    public void resetProgress() {
        currentIndex = -1;
        mBinding.pbProgress.setProgress(0);
        if (progressCountdown != null) {
            progressCountdown.stop2();
        }
    }

    /**
     * Returns to the idle state: clears the pending role switch, suspends audio, resets the
     * animation and the progress bar, and restores the full-length label.
     */
    public void stopPlayback() {
        playState = STATE_IDLE;
        handler.removeCallbacks(playRunnable);
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.suspend();
        }
        Live2dParamManager.reset();
        updatePlayButton(false);
        resetProgress();
        if (detailModel != null) {
            mBinding.tvDuration.setText(formatTime(detailModel.duration));
        }
    }

    /**
     * Each entry's `data` is Base64 for a `VirtualTrackProto`. If parsing fails, the entry is left
     * without a virtual list or transform, and entries are updated in place so that `applyDetail`
     * can read them.
     */
    private void parseLive2dData(List<PiaVideoDetailModel.PiaVirtualModel> dataList) {
        for (PiaVideoDetailModel.PiaVirtualModel info : dataList) {
            if (info == null) continue;
            Live2dTransformModel live2dTransformModel = new Live2dTransformModel();
            try {
                VirtualTrackProto parse = VirtualTrackProto.parseFrom(com.google.android.gms.common.util.Base64Utils.decode(info.data));
                live2dTransformModel.setPx(parse.getPx());
                live2dTransformModel.setPy(parse.getPy());
                live2dTransformModel.setZoom(parse.getZoom());
                info.virtualList = parseVirtualList(parse);
                info.live2dTransformModel = live2dTransformModel;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        mBinding.tvRoleInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        // OpenGL ES 2 with 8-bit RGBA, a 16-bit depth buffer and no stencil, and a non-opaque
        // surface so that views behind the avatar show through.
        mBinding.glSurface.setEGLContextClientVersion(2);
        mBinding.glSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mBinding.glSurface.setOpaque(false);
        cameraRender = new CameraRender(mActivity);
        cameraRender.setOpenFaceDetector(false);//关闭人脸探测器功能
        mBinding.glSurface.setRenderer(cameraRender);
        mBinding.glSurface.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Paused resumes where it stopped, playing pauses, and idle restarts the audio from the
        // beginning.
        mBinding.ivPlay.setOnClickListener(v -> {
            if (playState == STATE_PAUSED) {
                playState = STATE_PLAYING;//播放
                startPlayback();
            } else if (playState == STATE_PLAYING) {
                playState = STATE_PAUSED;//暂停
                pausePlayback();
            } else {
                playState = STATE_PLAYING;//播放
                playAudio();
            }
        });
    }

    @Override
    protected void initData() {
        loadDetail();
    }
}
