/*
 * Shows a character either as a natively rendered animated model in a GL texture view or as a
 * static image. The choice depends on device memory and the low-energy preference, checked at
 * construction and at each load or switch. obtain keeps one scene per root view and layout id, and
 * only the animated path creates a CameraRender. applyModelTransform sends the stored zoom and
 * offsets to the native model after loads, resumes and video ends. downloadAndPlay caches a video
 * in the player's directory and hands it to playVideo, which runs it with an optional timed
 * parameter sequence.
 */
package com.milelia.murdermystery.scene;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.model.Live2dParamModel;
import com.calnelor.live2d.view.GLTextureView;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.manager.video.VideoPlayerManager;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.general.base.BaseScene;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.AppPrefs;

import java.io.File;
import java.util.List;

public class PersonalDressVirtualPeopleScene extends BaseScene {

    /**
     * Null whenever initViews chose the static image; pausePlayback and resumePlayback check it
     * before use.
     */
    CameraRender cameraRender;

    private GLTextureView liveGlView;
    private ImageView staticImageView;

    /**
     * Shared transform for model loads, resumes and the end of a video; setTransformModel keeps it
     * non-null.
     */
    private Live2dTransformModel transformModel = new Live2dTransformModel();

    /**
     * Inflates with attachToRoot false, so the view is not added to sceneRoot here, then delegates
     * to the public constructor.
     */
    private PersonalDressVirtualPeopleScene(@NonNull ViewGroup sceneRoot, @LayoutRes int layout, Context context) {
        this(sceneRoot, LayoutInflater.from(context).inflate(layout, sceneRoot, false));
    }

    /**
     * 获得 Scene
     */
    @NonNull
    public static PersonalDressVirtualPeopleScene obtain(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        // One SparseArray per root view, stored under a tag id and created on first use.
        SparseArray<PersonalDressVirtualPeopleScene> scenes = (SparseArray<PersonalDressVirtualPeopleScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        // Returning the cached scene means initViews and the GL setup run once per root and layout
        // pair.
        PersonalDressVirtualPeopleScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }
        scene = new PersonalDressVirtualPeopleScene(sceneRoot, layoutId, context);

        scenes.put(layoutId, scene);
        return scene;
    }

    public PersonalDressVirtualPeopleScene(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        super(sceneRoot, view);
        initViews();
    }

    private void initViews() {
        liveGlView = rootView.findViewById(R.id.gl_surface);
        staticImageView = rootView.findViewById(R.id.iv_virtual);

        // 内存是否足够
        if (DeviceInfo.hasEnoughMemory(rootView.getContext())) {
            // 启动省电模式
            if (AppPrefs.isLowEnergyModeOn()) {
                staticImageView.setVisibility(View.VISIBLE);
                liveGlView.setVisibility(View.GONE);
            } else {
                staticImageView.setVisibility(View.GONE);
                liveGlView.setVisibility(View.VISIBLE);

                // OpenGL ES 2 with 8 bits per colour channel including alpha, 16-bit depth and no
                // stencil; the view is then marked not opaque.
                liveGlView.setEGLContextClientVersion(2);
                liveGlView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                liveGlView.setOpaque(false);
                cameraRender = new CameraRender(rootView.getContext());
                // Face detection starts off; face tracking is switched on only in playVideo when a
                // sequence is present.
                cameraRender.setOpenFaceDetector(false);
                liveGlView.setRenderer(cameraRender);
                // Renders every frame continuously instead of waiting for render requests.
                liveGlView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            }
        } else {
            // When memory is short, the static image is shown even if low-energy mode is off.
            staticImageView.setVisibility(View.VISIBLE);
            liveGlView.setVisibility(View.GONE);
        }
    }

    /**
     * Used by loadModel and switchModel; the bundled default drawable covers both loading and
     * failure.
     */
    private void showStaticImage(String imageUrl) {
        liveGlView.setVisibility(View.GONE);
        staticImageView.setVisibility(View.VISIBLE);
        // 默认填充角色
        GlideImageLoader.loadUrl(rootView.getContext(), staticImageView, imageUrl, R.drawable.ic_virtual_xiaomi, R.drawable.ic_virtual_xiaomi);
    }

    /**
     * A null transform becomes a default instance, so the three native setters always receive
     * values.
     */
    private void applyModelTransform(Live2dTransformModel transform) {
        if (transform == null) {
            transform = new Live2dTransformModel();
        }
        JniBridgeJava.nativeSetModelScale(transform.getZoom());
        JniBridgeJava.nativeSetModelX(transform.getPx());
        JniBridgeJava.nativeSetModelY(transform.getPy());
    }

    private void playVideo(String localPath, Live2dVideoModel model) {
        VideoPlayerManager.getInstance().play(localPath,
                mediaPlayer -> {
                    // Player callback: releases the player, disables face tracking and returns the
                    // model to the scene transform.
                    stopVideoPlayback();
                    JniBridgeJava.nativeSetUseFaceTracking(false);
                    applyModelTransform(transformModel);
                });
        // The video's JSON transform from customParameter replaces the stored one while the video
        // plays.
        applyModelTransform(Live2dTransformModel.fromJsonString(model.customParameter, false));
        // 动画参数设置
        VideoPlayerManager.getInstance().prepare();
        // With null or empty data no sequence starts and face tracking stays as it was; otherwise
        // the parsed list runs for model.duration.
        if (!TextUtils.isEmpty(model.data)) {
            List<Live2dParamModel> params = new Gson().fromJson(
                    model.data, new TypeToken<List<Live2dParamModel>>() {
                    }.getType());
            JniBridgeJava.nativeSetUseFaceTracking(true);
            Live2dParamManager.startSequence(model.duration, params, true);
        }
    }

    /**
     * 多套模型之间切换模型
     */
    public void switchModel(String modelJsonName, String imageUrl) {
        // 内存是否足够
        if (DeviceInfo.hasEnoughMemory(rootView.getContext())) {
            // 启动省电模式
            if (AppPrefs.isLowEnergyModeOn()) {
                showStaticImage(imageUrl);
            } else {
                // Uses nativeChangeModelJSONName and reapplies the stored transform; with short
                // memory this method leaves the views untouched.
                liveGlView.setVisibility(View.VISIBLE);
                staticImageView.setVisibility(View.GONE);
                JniBridgeJava.nativeChangeModelJSONName(modelJsonName);
                applyModelTransform(transformModel);
            }
        }

    }

    public void loadModel(boolean isUserSwitch, boolean isLoadDress, String modelJsonName, String imageUrl, Live2dVideoModel videoModel) {

        // 内存是否足够
        if (DeviceInfo.hasEnoughMemory(rootView.getContext())) {
            // 启动省电模式
            if (AppPrefs.isLowEnergyModeOn()) {
                showStaticImage(imageUrl);
            } else {
                liveGlView.setVisibility(View.VISIBLE);
                staticImageView.setVisibility(View.GONE);
                JniBridgeJava.nativeSetModelJSONName(modelJsonName);
                applyModelTransform(transformModel);
                // When a video model is given and isLoadDress is false, a task is queued on the
                // view.
                if (videoModel != null && !isLoadDress) {
                    // One second later, on the UI thread, the transform current at that moment is
                    // written as JSON into videoModel.customParameter, where playVideo would read
                    // it.
                    liveGlView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoModel.customParameter = transformModel.toJsonString();
                        }
                    }, 1000);
                }
            }
        } else {
            showStaticImage(imageUrl);
        }
    }

    public void pausePlayback() {
        // Stops the animation, pauses GL rendering, takes the renderer through pause, stop and
        // destroy, then releases the player.
        Live2dParamManager.stopAnimation();
        liveGlView.onPause();
        if (cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
        stopVideoPlayback();
    }

    public void resumePlayback() {
        liveGlView.onResume();
        if (cameraRender != null) {
            cameraRender.onResume();
        }
        // Reapplies the stored transform once rendering restarts.
        applyModelTransform(transformModel);
    }


    /**
     * Null leaves the current transform in place; a non-null one is stored and applied
     * immediately.
     */
    public void setTransformModel(Live2dTransformModel transformModel) {
        if (transformModel == null) {
            return;
        }
        this.transformModel = transformModel;
        applyModelTransform(transformModel);
    }

    public void downloadAndPlay(Live2dVideoModel videoModel) {
        // Any playing video is released before a new one is looked up.
        stopVideoPlayback();

        String fileUrl = videoModel.videoUrl;
        // Takes the text after the last separator: a/b/clip.mp4 yields clip.mp4, and a URL with no
        // separator yields the whole string because -1 + 1 is 0.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf(File.separatorChar) + 1);
        String localPath = VideoPlayerManager.getInstance().getCacheDir() + "/" + fileName;
        File file = new File(localPath);
        // A cached file is played directly; files are matched by name only, so equal names share
        // one cache entry.
        if (file.exists()) {
            playVideo(localPath, videoModel);
        } else {
            DownloadManager.create().url(videoModel.videoUrl).filePath(localPath).enqueue(new SimpleCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long progress, long max, boolean done) {

                }

                @Override
                public void onSuccess(String fileName) {
                    // Plays the path that was passed to filePath.
                    playVideo(localPath, videoModel);
                }

                @Override
                public void onFailed(String reason) {
                    // A download failure is only logged; nothing plays.
                    LogUtil.log("DownLoadResourceUtils", reason);
                }

                @Override
                public void onCancle() {

                }
            });
        }
    }

    public void stopVideoPlayback() {
        // Releases the singleton player, both before a new video and from the playback callback.
        VideoPlayerManager.getInstance().release();
    }

}
