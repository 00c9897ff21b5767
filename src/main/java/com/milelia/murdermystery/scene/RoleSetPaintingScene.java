/*
 * Shows a swipeable list of role cards with a Live2D avatar drawn on a transparent GL texture. The
 * avatar is driven by the local camera's face tracking or by parameter frames that arrive from
 * another user. setAllRoleGroups, updateRoles and showRoles fill roleModels, which the ViewPager2
 * adapter shares. Page changes and selectRole move currentIndex and selectedIndex, download and
 * load the matching model, and in non-interactable mode ask the listener to subscribe to that
 * user's stream. Camera frames are stored in currentFrame and previousFrame on the render thread;
 * a 50 ms scheduled task drains them into batches and passes serialized bytes to the listener.
 * startSending does nothing unless setRunning(true) was called first.
 */
package com.milelia.murdermystery.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.callback.PreviewCallback;
import com.calnelor.live2d.model.Live2dParamModel;
import com.calnelor.live2d.view.GLTextureView;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.IndicatorView;
import com.syritec.general.base.BaseScene;
import gen.proto.live2d.face.params.Live2dParamProto;
import gen.proto.room.message.model.VirtualTrackProto;
import com.syritec.voice.scenes.VoiceRoomLive2dScene;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.IntroduceAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as a voice event listener, but it reacts only to volume reports, which feed the local
 * speaking level into outgoing frames.
 */
public class RoleSetPaintingScene extends BaseScene implements VoiceEventListener {
    /**
     * Outbound hooks for the host: serialized subscribe requests, serialized face-parameter
     * batches, and the user id and role id of every selected page. subscribeSelectedModel calls it
     * without a null check, so a listener must be set before selecting in non-interactable mode.
     */
    public interface Live2dListener {
        void onLive2dSubscribe(byte[] data);

        void onLive2dDateSend(byte[] data);

        void onRoleSetPaintingSelectRole(String userId, long roleId);
    }


    /**
     * A batch is flushed once more than this many milliseconds pass since the last flush, or once
     * 20 frames are queued. At the 50 ms tick, 20 frames take about 1000 ms, so the two limits
     * trigger at roughly the same time.
     */
    private static final int SEND_INTERVAL_MS = 1000;


    private GLTextureView glTexture;
    private IndicatorView indicatorView;
    private ViewPager2 viewPager;
    private View indicatorLayout;

    private IntroduceAdapter introduceAdapter;
    private CameraRender cameraRender;
    private Live2dListener listener;

    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Non-null while the sending task is scheduled; setPaintingActive relies on this to avoid
     * starting a second task.
     */
    ScheduledExecutorService scheduler;
    /**
     * Zip file name without ".zip", passed to the native layer to pick the model; for example
     * "a/b/hero.zip" gives "hero". An empty value means no model, and resetLive2d sets it that
     * way.
     */
    private String modelName;

    /**
     * The entry in setAllRoleGroups whose userid matches the current user; while it is null the
     * sending task never sends a batch.
     */
    private NewRoleGroupModel selfModel = null;
    /**
     * Full role list from setAllRoleGroups; roleModels may later hold only a subset of it through
     * showRoles or updateRoles.
     */
    private final List<NewRoleGroupModel> allRoleGroups = new ArrayList<>();
    // 用户 id -> 关联的演员
    private final Map<String, NewRoleGroupModel> modelsByUserId = new HashMap<>();
    // 当前可以看到的演员
    private final List<NewRoleGroupModel> roleModels = new ArrayList<>();

    /**
     * Built from the constructor's type; produces both the subscribe request bytes and the
     * outgoing batch bytes.
     */
    private final NewProtoSendUtil protoSender;

    /**
     * Set from updateRoles' editable flag. When true, the user swipes to choose a role and the
     * indicator is shown. When false, paging is locked and a selection subscribes to another
     * user's stream instead.
     */
    private boolean interactable = true;

    /**
     * selectedIndex is changed only by selectPosition and drives subscription and permission
     * checks. currentIndex also follows swipes and decides whose frames drive the avatar and which
     * incoming messages apply.
     */
    private int selectedIndex = 0;
    private int currentIndex = 0;
    /**
     * When true, loadModel asks for camera permission before downloading, but the download runs
     * whether the permission is granted or denied.
     */
    private boolean needsPermission = false;
    private boolean running = false;
    /**
     * Local speaking level scaled to 0..2 by onAudioVolumeIndication; it is stamped into each
     * camera frame and passed to every batched frame.
     */
    private float volume = 0;
    /**
     * Volatile because onPreviewFrame writes these on the render thread while the sending task
     * reads and clears them on the scheduler thread.
     */
    private volatile Live2dParamProto currentFrame;
    private volatile Live2dParamProto previousFrame;

    @NonNull
    public static RoleSetPaintingScene obtain(@NonNull ViewGroup container, @NonNull Context context, int type) {
        SparseArray<RoleSetPaintingScene> scenes = (SparseArray<RoleSetPaintingScene>) container.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<RoleSetPaintingScene>();
            container.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        RoleSetPaintingScene scene = scenes.get(R.layout.scene_introduce_dynamic);
        if (scene == null) {
            scene = new RoleSetPaintingScene(container, R.layout.scene_introduce_dynamic, context, type);
            scenes.put(R.layout.scene_introduce_dynamic, scene);
        }
        return scene;
    }

    /**
     * Inflates without attaching to sceneRoot, leaving attachment to BaseScene.
     */
    private RoleSetPaintingScene(ViewGroup sceneRoot, int layoutId, Context context, int type) {
        this(sceneRoot, LayoutInflater.from(context).inflate(layoutId, sceneRoot, false), type);
    }

    /**
     * Views and callbacks are wired during construction, so the scene returned by obtain is ready
     * for updateRoles and selectRole.
     */
    private RoleSetPaintingScene(@NonNull ViewGroup sceneRoot, @NonNull View layout, int type) {
        super(sceneRoot, layout);
        protoSender = new NewProtoSendUtil(type);
        initViews();
    }

    /**
     * Stops any remote animation still playing before requesting the new stream. The selected
     * model's userid must parse as a long; a non-numeric id is printed and no request is sent.
     */
    private void subscribeSelectedModel() {
        NewRoleGroupModel selectedModel = getModelAt(selectedIndex);
        if (selectedModel == null) {
            return;
        }
        // 只有真人主动请求订阅
        if (interactable) {
            return;
        }
        LogUtils.d(selectedModel);
        try {
            Live2dParamManager.stopAnimation();
            long selectedId = Long.parseLong(selectedModel.userid);
            byte[] payload = protoSender.getLive2dSubscribeReq(selectedId);
            listener.onLive2dSubscribe(payload);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility depends on the model at currentIndex, not on the index being switched to.
     * INVISIBLE keeps the texture's layout space.
     */
    private void setLive2dVisible(boolean visible) {
        if (visible && hasLive2dModel(currentIndex)) {
            glTexture.setVisibility(View.VISIBLE);
        } else {
            glTexture.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the first match and falls back to 0 for an unknown id. For example, with roleids 5,
     * 7 and 9, id 7 gives 1, while 8 gives 0 and selects the first page.
     */
    private int indexOfRoleId(long roleid) {
        for (int i = 0; i < roleModels.size(); i++) {
            NewRoleGroupModel role = roleModels.get(i);
            if (role.roleid == roleid) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns null past the end of the list, which callers use to ignore stale indices after the
     * list shrinks.
     */
    private NewRoleGroupModel getModelAt(int index) {
        if (roleModels.size() > index) {
            return roleModels.get(index);
        }
        return null;
    }


    /**
     * True only when an entry exists at the index and carries a non-empty live2dUrl.
     */
    private boolean hasLive2dModel(int index) {
        if (roleModels.size() > index) {
            NewRoleGroupModel modelBean = roleModels.get(index);
            return modelBean != null && !TextUtils.isEmpty(modelBean.live2dUrl);
        }
        return false;
    }

    /**
     * Sets up a GLES 2 context with 8-bit RGBA, a 16-bit depth buffer, no stencil and a non-opaque
     * texture, so views behind it show through transparent pixels.
     */
    private void initLive2d() {
        glTexture = rootView.findViewById(R.id.gl_texture);
        glTexture.setEGLContextClientVersion(2);
        glTexture.setEGLConfigChooser(8, 8, 8, 8, 16, 0); // Alpha used for plane blending.
        glTexture.setOpaque(false);
        cameraRender = new CameraRender(rootView.getContext());
        cameraRender.setPreviewCallback(new PreviewCallback() {
            @Override
            public void onGetPreviewOptimalSize(int surfaceWidth, int surfaceHeight, int previewWidth, int previewHeight) {
                // do nothing
            }

            @Override
            public void onPreviewFrame(byte[] bytes, int frameHeight, int frameWidth, int degrees, int format, int timestamp, Live2dParamModel model) {
                // The volume is written before conversion so the proto built from this frame
                // carries the current speaking level.
                model.ls = RoleSetPaintingScene.this.volume;
                Live2dParamProto current = Live2dParamManager.toProto(model);
                // The list can shrink through updateRoles while the camera keeps delivering
                // frames; out-of-range frames are dropped without being recorded.
                if (currentIndex >= roleModels.size()) {
                    return;
                }
                // 驱动形象
                if (roleModels.get(currentIndex).userid.equals(CommonUtil.getUserId())) {
                    Live2dParamManager.applyModel(model);
                }
                // Shifts the last frame into previousFrame so the sending task can fall back to it
                // when no new frame has arrived.
                RoleSetPaintingScene.this.previousFrame = RoleSetPaintingScene.this.currentFrame;
                RoleSetPaintingScene.this.currentFrame = current;
            }

            @Override
            public void onCameraEnabled() {
                JniBridgeJava.nativeSetUseFaceTracking(true);
            }

            @Override
            public void onCameraDisabled() {
                JniBridgeJava.nativeSetUseFaceTracking(false);
            }

            // Posted to the UI thread; the camera is opened only if it is not already open.
            @Override
            public void onSurfaceCreated() {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraRender.isCameraNotOpen()) {
                            cameraRender.onResume();
                        }
                    }
                });
            }
        });
        glTexture.setRenderer(cameraRender);
        glTexture.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViewPager() {
        viewPager = rootView.findViewById(R.id.vp_role);
        // The adapter is given the same roleModels list object; updateRoles mutates that list and
        // then calls updateData.
        introduceAdapter = new IntroduceAdapter(roleModels);
        viewPager.setAdapter(introduceAdapter);
        introduceAdapter.setIsLowEnergy(isLowEnergy());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorView.onPageSelected(position);
                if (roleModels.size() < position) {
                    return;
                }
                NewRoleGroupModel roleModel = roleModels.get(position);
                // currentIndex follows the visible page in both modes. Only interactable mode goes
                // on to selectRole, which sets both indices and loads the avatar.
                currentIndex = position;

                if (roleModel == null) {
                    return;
                }

                // Here subscribeSelectedModel returns early because interactable is true, so a
                // swipe only switches the local model.
                if (interactable) {
                    selectRole(roleModel.roleid);
                }

                // The listener hears about every selected page in both modes.
                if (listener != null) {
                    listener.onRoleSetPaintingSelectRole(roleModel.userid, roleModel.roleid);
                }
            }
        });
        // Both the enabled flag and refreshViewState's input flag follow interactable, so
        // non-interactable pages change only through selectRole.
        viewPager.setEnabled(interactable);
        refreshViewState();
    }

    /**
     * 判断是否低耗能模式
     */
    private boolean isLowEnergy() {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (DeviceInfo.hasEnoughMemory(rootView.getContext()) && appProvider != null) {
            return appProvider.isOpenLowEnergy();
        }
        return true;
    }


    /**
     * Live2D is set up first. indicatorView is found before the pager, so page callbacks and
     * refreshViewState can reach the indicator.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        initLive2d();
        indicatorLayout = rootView.findViewById(R.id.fl_introduce_indicator);
        indicatorView = rootView.findViewById(R.id.indicator_view);
        // Round dots with radius 4 and spacing 8; unselected dots use white at 0x33 alpha, which
        // is about 20 percent opacity.
        indicatorView.setIndicatorRatio(1f)
                .setIndicatorRadius(4f)
                .setIndicatorSpacing(8f)
                .setIndicatorStyle(0)
                .setNormalColor(0x33FFFFFF);
        initViewPager();
    }

    /**
     * Does nothing when the provider is missing. On success, the model name is derived from the
     * zip path rather than from the returned path. A failure clears the model and hides the
     * avatar.
     */
    private void downloadModel(String zipFilePath) {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider != null) {
            appProvider.downloadLive2dModelResource(zipFilePath, new SimpleCallback() {
                @Override
                public void onSuccess(String modelJsPath) {
                    int end = zipFilePath.lastIndexOf(File.separatorChar);
                    String zipFile = zipFilePath.substring(end + 1);
                    modelName = zipFile.replace(".zip", "");
                    loadLive2dModel();
                }

                @Override
                public void onFailed(String errorMsg) {
                    resetLive2d();
                }
            });
        }
    }

    /**
     * 加载
     *
     * @param zipFilePath zip文件路径
     */
    private void loadModel(String zipFilePath) {
        if (TextUtils.isEmpty(zipFilePath)) {
            setLive2dVisible(false);
            return;
        }
        if (needsPermission) {
            PermissionHelper.requestScriptCamera(getSceneRoot().getContext(), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    downloadModel(zipFilePath);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    downloadModel(zipFilePath);
                }
            });
        } else {
            downloadModel(zipFilePath);
        }
    }

    /**
     * Null checks let this run before the indicator or pager are bound.
     */
    private void refreshViewState() {
        if (indicatorLayout != null) {
            if (interactable) {
                indicatorLayout.setVisibility(View.VISIBLE);
            } else {
                indicatorLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (viewPager != null) {
            viewPager.setUserInputEnabled(interactable);
        }
    }

    /**
     * In low-energy mode, resetLive2d clears modelName, so the empty-name branch resets again and
     * nothing loads. Any exception is printed and reported, leaving the previous visual state.
     */
    private void loadLive2dModel() {
        try {
            if (isLowEnergy()) {
                resetLive2d();
            }

            if (cameraRender == null) {
                resetLive2d();
                return;
            }

            LogUtils.d(modelName);


            if (TextUtils.isEmpty(modelName)) {
                resetLive2d();
            } else {
                // 加载模型
                JniBridgeJava.nativeChangeModelJSONName(modelName);
                // Restarts the camera and render path; onPause destroys it, so this is what brings
                // it back.
                cameraRender.onResume();
                setLive2dVisible(true);
                applyModelTransform();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.reportError();
        }
    }


    /**
     * Applied after every load so each model gets the same fixed framing.
     */
    private void applyModelTransform() {
        JniBridgeJava.nativeSetModelScale(2.7f);
        JniBridgeJava.nativeSetModelY(-1.3f);
        JniBridgeJava.nativeSetModelX(0f);
    }

    /**
     * The avatar is hidden first so the old model is not shown while the new one downloads. A role
     * without a URL stays hidden, and low-energy mode resets instead of downloading.
     */
    private void switchToModel(int index) {
        setLive2dVisible(false);

        if (!hasLive2dModel(index)) {
            return;
        }
        NewRoleGroupModel model = roleModels.get(index);

        if (isLowEnergy()) {
            resetLive2d();
        } else {
            loadModel(model.live2dUrl);
        }
    }

    /**
     * Clearing modelName makes onResume and loadLive2dModel treat the scene as having no model;
     * the face detector is turned off so no tracking runs for a hidden avatar.
     */
    private void resetLive2d() {
        modelName = "";

        if (cameraRender != null && cameraRender.isOpenFaceDetector()) {
            cameraRender.setOpenFaceDetector(false);
        }

        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "showNoVirtualView");
        setLive2dVisible(false);
    }

    /**
     * Out-of-range indices are ignored. Both indices are set before setCurrentItem so the page
     * callback sees matching values. The model switch comes before the subscribe request, which
     * reads selectedIndex.
     */
    private void selectPosition(int index) {
        if (index >= roleModels.size()) {
            return;
        }
        selectedIndex = index;
        currentIndex = index;
        viewPager.setCurrentItem(selectedIndex);
        // 切换模型、订阅
        switchToModel(selectedIndex);
        subscribeSelectedModel();
    }

    /**
     * Always stops first, so at most one scheduler runs and the volume listener is registered
     * once. The face detector is enabled only outside low-energy mode, and low-energy mode never
     * schedules the task.
     */
    private void startSending() {
        stopSending();

        if (!running) {
            return;
        }

        if (cameraRender != null) {
            cameraRender.setOpenFaceDetector(!isLowEnergy());
        }

        if (isLowEnergy()) {
            return;
        }

        RtcVoiceManager.getInstance().addListener(this);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first tick only records the start time. Every later tick queues one frame, and this
        // state lives only inside this task instance.
        Runnable task = new Runnable() {
            long startTime = 0;
            final List<Live2dParamProto> batch = new ArrayList<>();

            @Override
            public void run() {
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                    return;
                }
                // Both the latest and the previous frame are passed with the volume. Clearing
                // currentFrame afterwards means a tick with no new camera frame passes null as the
                // current frame, and the last consumed frame as the previous one.
                batch.add(Live2dParamManager.selectOrDefault(currentFrame, previousFrame, volume));
                previousFrame = currentFrame;
                currentFrame = null;
                long endTime = System.currentTimeMillis();
                // Without the user's own role no batch is sent, although frames are still queued.
                if (selfModel == null) {
                    return;
                }
                // For example, after 20 ticks of 50 ms, batch.size() reaches 20 and triggers the
                // flush even if only 1000 ms have passed.
                if ((endTime - startTime > SEND_INTERVAL_MS) || batch.size() >= 20) {
                    if (protoSender == null) {
                        batch.clear();
                        startTime = endTime;
                        return;
                    }
                    if (listener != null) {
                        byte[] data = null;

                        // The payload type marks whether the frames come from the desk view or the
                        // interactable introduction view.
                        int gameLive2dType = NewProtoSendUtil.TYPE_LIVE2D_ROOM_DESK;
                        if (interactable) {
                            gameLive2dType = NewProtoSendUtil.TYPE_LIVE2D_ROOM_INTRODUCE;
                        }
                        data = protoSender.postGameLive2dData(batch, "", gameLive2dType);

                        listener.onLive2dDateSend(data);
                    }

                    // The batch is cleared and the timer restarted even when no listener is set,
                    // so those frames are dropped.
                    batch.clear();
                    startTime = endTime;
                }
            }
        };

        // No initial delay and a 50 ms period give 20 ticks per second, and the first tick only
        // starts the clock.
        scheduler.scheduleAtFixedRate(task, 0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdown stops future ticks without interrupting one in progress. The face detector is also
     * turned off and the volume listener removed.
     */
    private void stopSending() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        if (cameraRender != null) {
            cameraRender.setOpenFaceDetector(false);
        }
        RtcVoiceManager.getInstance().removeListener(this);
    }

    /**
     * 处理别人的画面同步
     *
     * @param param 别人的
     */
    public void onLive2dMessage(VirtualTrackProto param) {
        NewRoleGroupModel currentModel = getModelAt(currentIndex);
        if (currentModel == null) {
            return;
        }
        final long userId = param.getUserId();
        if (userId <= 0) {
            return;
        }
        LogUtils.d("self " + CommonUtil.getUserId(), "sub " + userId, modelName, param.getLive2DUrl());
        boolean subscribeUserId = String.valueOf(userId).equals(currentModel.userid);
        // 不加载自己，加载别人当前订阅的人
        if (!currentModel.userid.equals(CommonUtil.getUserId()) && subscribeUserId) {

            String url = param.getLive2DUrl();
            if (TextUtils.isEmpty(url)) {
                NewRoleGroupModel follow = modelsByUserId.get(String.valueOf(userId));
                url = follow.live2dUrl;
            }

            int end = url.lastIndexOf(File.separatorChar);
            String zipFile = url.substring(end + 1);
            modelName = zipFile.replace(".zip", "");

            // In low-energy mode the name just set is cleared again and the received parameters
            // are ignored.
            if (isLowEnergy()) {
                resetLive2d();
                return;
            }

            // The download's success callback derives the same modelName again from this URL
            // before loading.
            loadModel(url);

            // model的面部捕捉数据
            if (param.getParamsList() == null || param.getParamsList().isEmpty()) {
                return;
            }
            final List<com.calnelor.live2d.model.Live2dParamModel> models = new ArrayList<>();

            for (Live2dParamProto proto : param.getParamsList()) {
                if (proto == null) {
                    continue;
                }
                com.calnelor.live2d.model.Live2dParamModel paramModel = new com.calnelor.live2d.model.Live2dParamModel();
                paramModel.hX = proto.getHX();
                paramModel.hY = proto.getHY();
                paramModel.hZ = proto.getHZ();
                paramModel.eL = proto.getEL();
                paramModel.eR = proto.getER();
                paramModel.bLY = proto.getBLY();
                paramModel.bRY = proto.getBRY();
                paramModel.eBX = proto.getEBX();
                paramModel.eBY = proto.getEBY();
                paramModel.mY = proto.getMY();
                paramModel.mF = proto.getMF();
                paramModel.fl = proto.getFl();
                paramModel.ls = proto.getLs();
                models.add(paramModel);
            }
            Live2dParamManager.start(1000, models);
        } else {
            JniBridgeJava.nativeSetUseFaceTracking(false);
        }


    }


    /**
     * Sending stops unless painting is needed and the scene is running. It starts only when no
     * task exists yet, and in interactable mode only if the selected role is the user's own. If
     * the selected index is empty, the method returns before the permission request.
     */
    public void setPaintingActive(boolean needsPermission) {
        this.needsPermission = needsPermission;
        // 停止发送
        if (!this.needsPermission || !running) {
            stopSending();
        }


        // 发送权限
        if (this.needsPermission && running) {
            if (scheduler == null) {
                if (interactable) {
                    NewRoleGroupModel model = getModelAt(selectedIndex);
                    if (model == null) {
                        return;
                    }
                    if (CommonUtil.getUserId().equals(model.userid)) {
                        startSending();
                    } else {
                        stopSending();
                    }
                } else {
                    startSending();
                }
            }
        }
        if (this.needsPermission) {
            // The permission callback is empty, so the request has no effect here beyond showing
            // the prompt.
            PermissionHelper.requestScriptCamera(rootView.getContext(), (permissions, all) -> {
            });
        }
    }

    public void setListener(Live2dListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the scheduler and unregisters the volume listener, so the scene is no longer notified
     * after destruction.
     */
    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        stopSending();
        disposables.dispose();
    }

    /**
     * The camera is fully torn down here; only loadLive2dModel's cameraRender.onResume reopens it,
     * so onResume must reach that call.
     */
    @Override
    protected void onPause(@NonNull @NotNull LifecycleOwner owner) {
        super.onPause(owner);
        Live2dParamManager.stopAnimation();
        if (this.glTexture != null) {
            this.glTexture.onPause();
        }
        if (this.cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
    }

    @Override
    protected void onResume(@NonNull @NotNull LifecycleOwner owner) {
        super.onResume(owner);

        if (this.glTexture != null) {
            this.glTexture.onResume();
        }

        // Reloads unless the device is in low-energy mode with a model name still set. In
        // low-energy mode with no name, loadLive2dModel resets the avatar anyway.
        if (!isLowEnergy() || TextUtils.isEmpty(modelName)) {
            loadLive2dModel();
        }
    }

    /**
     * Replaces the visible roles and restarts sending, which still requires running to be true.
     */
    public void showRoles(List<NewRoleGroupModel> models, boolean editable) {
        updateRoles(models, editable);
        startSending();
    }

    /**
     * For duplicate userids the later entry wins in the map, and selfModel keeps the last own
     * match. If the user is absent, the earlier selfModel is kept. All roles are then shown as
     * interactable.
     */
    public void setAllRoleGroups(List<NewRoleGroupModel> models) {
        allRoleGroups.clear();
        allRoleGroups.addAll(models);

        for (NewRoleGroupModel model : allRoleGroups) {
            modelsByUserId.put(model.userid, model);
        }

        for (NewRoleGroupModel model : models) {
            if (CommonUtil.getUserId().equals(model.userid)) {
                selfModel = model;
            }
        }
        // 最开始进来最开始时候显示所有人
        updateRoles(allRoleGroups, true);
    }


    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * The indices are not reset here; getModelAt's bounds check covers indices left past the new
     * end. If the views are not yet bound, only the data and flag change.
     */
    public void updateRoles(List<NewRoleGroupModel> models, boolean editable) {
        roleModels.clear();
        roleModels.addAll(models);
        interactable = editable;
        if (indicatorView == null || introduceAdapter == null) {
            return;
        }
        refreshViewState();
        introduceAdapter.updateData(roleModels);
        indicatorView.setPageCount(roleModels.size());
    }

    /**
     * An unknown id selects position 0, and the return value is null when the list is empty.
     */
    public NewRoleGroupModel selectRole(long roleid) {
        int index = this.indexOfRoleId(roleid);
        selectPosition(index);
        return getModelAt(index);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        this.volume = 0;
        // 与自己交互才有用
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            if (speaker.uid == 0) {
                this.volume = (float) (speaker.volume) * 2 / 255;
                break;
            }
        }
    }


    /**
     * Has effect only in interactable mode, where it sends for the user's own role and stops for
     * anyone else's.
     */
    public void refreshPainting(NewRoleGroupModel model) {
        if (model == null) {
            return;
        }
        if (interactable) {
            if (CommonUtil.getUserId().equals(model.userid)) {
                startSending();
            } else {
                stopSending();
            }
        }
    }


    /**
     * The remaining voice callbacks are left empty; this scene uses only volume reports.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed, int joinSuccessTimes) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onWarning(int warn) {

    }

    @Override
    public void onError(int err) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserMuteAudio(int uid, int muted) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onLocalPublishFallback(String channel, int sindex, int slevel) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {

    }
}
