/*
 * Shows a Live2D avatar for one user of a voice room. For the local user the model is driven by
 * the camera; for another user it is driven by parameter frames that arrive over the shared web
 * socket. In low-energy mode a static image is shown instead. Camera callbacks write
 * currentFrame/previousFrame, and a 50 ms scheduler samples them, buffers them and sends a packet
 * about once a second. Incoming packets are routed by op code, and a 3998 packet carries another
 * user's model URLs, transform and frames, which are played back. Wheat and stage callbacks set
 * userId, visible, onStage and stopped, which gate loading and sending; start() connects and
 * registers listeners, while release() and onLeaveChannel tear them down.
 */
package com.syritec.voice.scenes;

import android.Manifest;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.permissions.XXPermissions;
import com.im.websocket.websocketlib.SimpleWebSocketListener;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.WebSocketListener;
import com.im.websocket.websocketlib.dispatcher.SendFailure;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.callback.PreviewCallback;
import com.calnelor.live2d.model.Live2dParamModel;
import com.calnelor.live2d.view.GLTextureView;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.event.Live2dRefreshEvent;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.MyLive2dApi;
import com.syritec.common.live2d.Live2dParamManager;
import com.syritec.common.socket.WebSocketManager;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.ScriptLog;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.event.BooleanHolder;
import com.syritec.voice.event.FlagPairHolder;
import com.syritec.voice.event.Live2dTransformHolder;
import com.syritec.voice.event.ToggleHolder;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.support.protocol.RoomProtocol;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;

import gen.proto.live2d.face.params.Live2dParamProto;
import proto.voice.room.live2d.message.TalkSubscribeResponse;
import proto.voice.room.live2d.message.VirtualTrackProto;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instances come only from obtain, because both constructors are private, so one scene exists per
 * layout id and scene root.
 */
public class VoiceRoomLive2dScene extends BaseScene implements WheatEventListener, VoiceEventListener {

    private GLTextureView glTextureView;
    private ImageView virtualStaticView;

    /**
     * Set by onPause and cleared by onResume; while it is true a finished model download stores
     * its URLs but does not render, and onResume loads the model later.
     */
    private boolean inBackground = false;
    /**
     * Replaced by startHeartbeat and disposed on socket disconnect, release and onLeaveChannel.
     */
    private Disposable heartbeatDisposable;
    /**
     * May be null if the provider lookup fails, so updateFaceDetector and onResume look it up
     * again and several checks treat null as low-energy or skip.
     */
    private AppProviderIml appProvider=ProviderRouter.findProvider(AppProviderIml.class);
    CompositeDisposable disposables=new CompositeDisposable();
    /**
     * Created in onConnected for the current room id; while it is null the face-sync task does
     * nothing and showWheatUserModel keeps retrying.
     */
    private RoomProtocol roomSession;
    private CameraRender cameraRender;
    /**
     * The local user's own dress from fetchDress; while it is null, removeWheatUser and the
     * face-sync task trigger a new fetch.
     */
    private PersonalDressModel.DataBean.DressesBean dress;
    /**
     * The uid whose model this scene shows; comparing String.valueOf(userId) with the provider's
     * user id decides whether that is the local user.
     */
    private  long userId;
    /**
     * visible comes from setWheatLocked; onStage comes from setWheatMuted and is cleared by
     * notifyAudienceStageChange.
     */
    private boolean visible,onStage;
    /**
     * Local speaker level from onAudioVolumeIndication, scaled to 0..2 and written into each
     * frame's ls field.
     */
    private float volume;
    private AudienceListener audienceListener;
    /**
     * Volatile because the camera preview callback and the scheduler thread both read and write
     * these two frames.
     */
    private volatile Live2dParamProto currentFrame;
    private volatile Live2dParamProto previousFrame;
    /**
     * currentModelPath holds the zip URL itself, not a local file path; getCurrentModelName
     * derives the model name from it.
     */
    private String currentModelUrl,currentModelPath;
    /**
     * Set by showWheatMessage and cleared by updateWheatItem; while it is true, removeWheatUser
     * and notifyAudienceStageChange return early.
     */
    private boolean stopped;
    private Live2dTransformModel transformModel = new Live2dTransformModel();
    /**
     * Added to SocketManager in connectWebSocket and removed in unregisterWebSocket.
     */
    private final WebSocketListener webSocketListener=new SimpleWebSocketListener() {
        @Override
        public void onConnected() {
            LogUtils.d("onConnected");
            VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
            // Without room info no session is built, so nothing is joined and no heartbeat starts.
            if (model == null) {
                return;
            }
            // A new session object is built on each connect, which replaces any earlier one.
            roomSession = new RoomProtocol(model.roomId);

            byte[] joinMessage = roomSession.buildJoinMessage();
            WebSocketManager.getInstance().send(joinMessage);
            startHeartbeat();
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            // array() returns the whole backing array, so this needs an array-backed buffer whose
            // contents fill it exactly.
            byte[] bt = bytes.array();
            Packet packet = new Packet();
            packet.readByteData(bt);

            // Op 8 is only logged; every other op goes to parseData.
            if (packet.op == 8) {
                LogUtil.debug("连接成功");
            } else {
                parseData(packet);
            }


        }

        @Override
        public <T> void onMessage(String text, T data) {
            LogUtils.d("WebSocketLib", "wait onMessage");

        }


        @Override
        public void onDisconnect() {

            LogUtils.d("WebSocketLib", "wait onDisconnected");
            // Only the heartbeat stops here; roomSession stays set, so the face-sync task keeps
            // building packets until a new connect replaces the session.
            if (heartbeatDisposable != null){
                heartbeatDisposable.dispose();
            }
        }


        @Override
        public void onConnectFailed(Throwable e) {
            LogUtils.d("WebSocketLib", "wait onConnectFailed");
        }

        @Override
        public void onSendDataError(SendFailure failure) {
            LogUtils.d("WebSocketLib", "wait onSendDataError");
            failure.release();
        }
    };

    public interface AudienceListener {
        void onModelChanged(long uint, String modelName, String zipUrl);
        void onModelsUpdated(List<Live2dParamProto> models);
    }

    @NonNull
    public static VoiceRoomLive2dScene obtain(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        // Unchecked cast: this tag id must hold nothing but this map type.
        SparseArray<VoiceRoomLive2dScene> scenes = (SparseArray<VoiceRoomLive2dScene>) sceneRoot
                .getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceRoomLive2dScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        } else {
            scene = new VoiceRoomLive2dScene(sceneRoot, layoutId, context);
            scenes.put(layoutId, scene);
            return scene;
        }
    }

    private VoiceRoomLive2dScene(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        super(sceneRoot, view);
        // initViews runs before EventBus registration, so the views exist before any event handler
        // can run.
        initViews();
        EventBus.getDefault().register(this);
    }

    private VoiceRoomLive2dScene(ViewGroup sceneRoot, int layoutId, Context context) {
        this(sceneRoot, LayoutInflater.from(context).inflate(layoutId, sceneRoot, false));
    }

    private void initViews() {
        glTextureView = rootView.findViewById(R.id.gl_surface);
        virtualStaticView = rootView.findViewById(R.id.iv_virtual_static);

        // OpenGL ES 2 with an RGBA 8-bit config, 16-bit depth and no stencil; setOpaque(false)
        // lets transparent pixels show what lies behind the view.
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glTextureView.setOpaque(false);
        cameraRender = new CameraRender(rootView.getContext());

       // Returns at once if the room info is not set yet; setWheatLocked and onResume evaluate it
       // again later.
       updateFaceDetector();

        cameraRender.setPreviewCallback(new PreviewCallback() {
            @Override
            public void onCameraEnabled() {
                JniBridgeJava.nativeSetUseFaceTracking(true);
            }

            @Override
            public void onCameraDisabled() {
                JniBridgeJava.nativeSetUseFaceTracking(false);
            }

            @Override
            public void onGetPreviewOptimalSize(int previewWidth, int previewHeight, int optimalWidth, int optimalHeight) {

            }

            @Override
            public void onSurfaceCreated() {
                // Posted to the root view so the camera resume runs on the view's thread rather
                // than inside the renderer callback.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraRender.isCameraNotOpen()){
                            cameraRender.onResume();
                        }
                    }
                });
            }

            @Override
            public void onPreviewFrame(byte[] yuv, int previewWidth, int previewHeight, int optimalWidth, int optimalHeight, int DegreesRotation, Live2dParamModel params) {
                // Stamps the latest speaker level before conversion, so every outgoing frame
                // carries the current volume.
                params.ls = volume;


                Live2dParamProto frame = Live2dParamManager.toProto(params);
                // Parameters drive the local model directly only when this scene shows the local
                // user.
                if (String.valueOf(userId).equals(appProvider.getUserId())) {
                    Live2dParamManager.applyModel(params);
                }
                // The scheduler also shifts these and nulls currentFrame after each sample, so a
                // null currentFrame means no new camera frame arrived since the last tick.
                previousFrame = currentFrame;
                currentFrame = frame;

            }
        });


        glTextureView.setRenderer(cameraRender);
        glTextureView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // On a refresh event the model of the current userId is reloaded through removeWheatUser,
        // but only in the two cases computed below.
        RxBus.getInstance().register(rootView.getContext(), Live2dRefreshEvent.class, refreshEvent -> {
            VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
            if (model == null) {
                return;
            }
            // For example, a pia room with roomSessionId 0 qualifies even when onStage is false.
            boolean inPiaStage = model.isPiaRoom() && ((onStage || VoiceRoomManager.roomSessionId <= 0));
            boolean inAudience = model.isLive2dRoom() && visible;
            if (inPiaStage || inAudience) {
                removeWheatUser(userId);

            }
        });
    }

    /**
     * Short-circuit order matters: a null provider yields true before isOpenLowEnergy would be
     * called on it.
     */
    private boolean isLowEnergyMode() {
        return !DeviceInfo.hasEnoughMemory(rootView.getContext()) || appProvider == null || appProvider.isOpenLowEnergy();
    }

    /**
     * Records both URLs so loadModel and live2dLowerChanged can later switch back to the live
     * model; the default drawable covers both loading and a failed load.
     */
    private void showStaticImage(String url, String zipUrl) {
        currentModelUrl = url;
        currentModelPath = zipUrl;
        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "loadVirtualStaticImage");
        glTextureView.setVisibility(View.GONE);
        virtualStaticView.setVisibility(View.VISIBLE);
        GlideImageLoader.loadUrl(rootView.getContext(), virtualStaticView, url, R.mipmap.ic_no_virtual_default, R.mipmap.ic_no_virtual_default);
    }


    private void parseLive2dData(Packet packet) {
        try {
            VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
            if (model == null) {
                return;
            }

            VirtualTrackProto carrier = VirtualTrackProto.parseFrom(packet.data);
            // Audience rooms play only the packets that belong to the shown userId.
            boolean shouldPlayOnAudience = model.isLive2dRoom() &&userId == carrier.getUserId();


            // Outside that case the packet plays when it matches userId, unless the wheat is
            // visible while roomSessionId is zero or less.
            boolean shouldPlayInPia = !(visible && (VoiceRoomManager.roomSessionId <= 0)) && userId == carrier.getUserId();
            if (shouldPlayOnAudience || shouldPlayInPia) {

                glTextureView.setVisibility(View.VISIBLE);

                // Takes the text after the last separator and drops ".zip": a zip URL ending in
                // "/a/model.zip" gives "model". With no separator, lastIndexOf returns -1 and the
                // whole string is kept.
                String fileName=carrier.getZipUrl()
                        .substring(carrier.getZipUrl()
                        .lastIndexOf(File.separatorChar) + 1)
                        .replace(".zip", "");

                // The listener hears of a model only when its name differs from the one derived
                // from currentModelPath.
                if (!TextUtils.equals(getCurrentModelName(), fileName)) {
                    if (this.audienceListener != null) {
                        this.audienceListener.onModelChanged(carrier.getUserId(),carrier.getUrl(),carrier.getZipUrl());
                    }
                }
                // Low-energy mode shows only the picture; no transform is applied and no frames
                // are played.
                if (isLowEnergyMode()) {
                    showStaticImage(carrier.getUrl(),carrier.getZipUrl());
                    return;
                }
                LogUtils.d(carrier.getUserId(), carrier.getZipUrl());

                Live2dTransformModel transform = new Live2dTransformModel(carrier.getZoom(), carrier.getPx(), carrier.getPy());
                // The download is asynchronous, so the frames below can start before the new model
                // has loaded.
                loadLive2dModel(carrier.getUrl(), carrier.getZipUrl(), transform);

                if (carrier.getParamsList() == null || carrier.getParamsList().isEmpty()) {
                    return;
                }

                // Copies each proto field by field into a Live2dParamModel and skips null entries.
                List<Live2dParamModel> frames = new ArrayList<>();
                for (Live2dParamProto proto : carrier.getParamsList()) {
                    Live2dParamModel model1 = new Live2dParamModel();
                    if(proto!=null){
                        model1.hX = proto.getHX();
                        model1.hY = proto.getHY();
                        model1.hZ = proto.getHZ();
                        model1.eL = proto.getEL();
                        model1.eR =proto.getER();
                        model1.bLY =proto.getBLY();
                        model1.bRY =proto.getBRY();
                        model1.eBX =proto.getEBX();
                        model1.eBY =proto.getEBY();
                        model1.mY =proto.getMY();
                        model1.mF =proto.getMF();
                        model1.fl =proto.getFl();
                        model1.ls =proto.getLs();
                        frames.add(model1);
                    }
                }

                    // 1000 is the same figure as the one-second send window in startFaceSync.
                    Live2dParamManager.start(1000, frames);

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks hide, static image or live model from currentModelPath alone, so a caller must have
     * set that field first.
     */
    private void loadModel() {
        try {
            if (cameraRender == null) {
                hideVirtualView();
               return;
            }
            if (TextUtils.isEmpty(getCurrentModelName())) {
                hideVirtualView();
            } else {
                if (isLowEnergyMode()) {
                    showStaticImage(currentModelUrl, currentModelPath);
                } else {
                    // The camera renderer is resumed here because pauseRendering stops and
                    // destroys it.
                    cameraRender.onResume();
                    glTextureView.setVisibility(View.VISIBLE);
                    virtualStaticView.setVisibility(View.GONE);

                    // The native model is selected by the name derived from the zip URL.
                    JniBridgeJava.nativeChangeModelJSONName(getCurrentModelName());

                    // The transform is applied after the model switch so it acts on the new model.
                    applyTransform();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error();
        }

    }

    private void applyTransform() {
        if (transformModel == null) {
            transformModel = new Live2dTransformModel();
        }

        JniBridgeJava.nativeSetModelScale(transformModel.getZoom());
        JniBridgeJava.nativeSetModelX(transformModel.getPx());
        JniBridgeJava.nativeSetModelY(transformModel.getPy());

    }

    private void hideVirtualView() {
        // Clearing the path makes getCurrentModelName return "", so a later loadModel hides the
        // view again instead of reviving the old model.
        currentModelPath = "";
        updateFaceDetector();
        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "showNoVirtualView");
        glTextureView.setVisibility(View.GONE);
        virtualStaticView.setVisibility(View.GONE);
    }

    public void connectWebSocket() {
        LogUtil.log("WebSocketLib", "Wait reconnectWebSocket ");
        // When already connected, onConnected will not fire, so it is run here: this room's
        // session, its join message and the heartbeat. The listener is added in both cases.
        if (!WebSocketManager.getInstance().isConnected()) {
            LogUtil.log("WebSocketLib", "websocket init");
            // The listener added next receives onConnected once the connection opens.
            WebSocketManager.getInstance().connectWithDefaultUrl();
            try {
                if (SocketManager.getInstance() != null) {
                    LogUtil.log("WebSocketLib", "websocket addListener");
                    SocketManager.getInstance().addListener(webSocketListener);
                }
            } catch (Exception e) {
                LogUtil.log("WebSocketLib", "socket error");
            }
        } else {
            // Runs the session setup, join message and heartbeat directly on the existing
            // connection.
            webSocketListener.onConnected();
            if (SocketManager.getInstance() != null) {
                LogUtil.log("WebSocketLib", "websocket addListener");
                SocketManager.getInstance().addListener(webSocketListener);
            }

        }
    }

    public void disconnectWebSocket() {
        LogUtil.log("WebSocketLib", "Wait disConnectWebSocket ");
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().disconnect();
        }
    }

    private void loadModelFromParams(String configJson, String url, String zipUrl) {
        // The view is hidden only when both URLs are empty; for example, url "" with zipUrl
        // "x.zip" still loads.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(zipUrl)) {
            hideVirtualView();
        } else {
            if (isLowEnergyMode()) {
                showStaticImage(url, zipUrl);
            } else {
                updateFaceDetector();
                Live2dTransformModel transform = Live2dTransformModel.fromJsonString(configJson, true);
                loadLive2dModel(url, zipUrl, transform);
            }
        }
    }

    /**
     * The transform is stored before the download starts, so the applyTransform inside loadModel
     * uses it. With no provider the transform is kept but nothing is downloaded.
     */
    private void loadLive2dModel(String url, String zipUrl, Live2dTransformModel transform) {
        transformModel = transform;
        if (appProvider == null) {
            return;
        }
        appProvider.downloadLive2dModelResource(zipUrl, new SimpleCallback() {
            @Override
            public void onSuccess(String path) {
                // The downloaded path is not used; the zip URL is stored and loadModel derives the
                // model name from it.
                currentModelPath = zipUrl;
                currentModelUrl = url;
                if (inBackground) {
                    return;
                }

                loadModel();
            }

            @Override
            public void onFailed(String message) {
                // On a failed download the static image is shown, and it also records the URLs.
                showStaticImage(url, zipUrl);
            }
        });
    }


    public String getCurrentModelName() {
        if (TextUtils.isEmpty(currentModelPath)) {
            return "";
        }
        try {
            // replace removes every ".zip" in the name, not only the suffix; for ".../abc.zip" the
            // result is "abc".
            return currentModelPath.substring(currentModelPath.lastIndexOf(File.separatorChar) + 1).replace(".zip", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setWheatLocked(boolean wheatVisible) {
        // Stored first so that updateFaceDetector below sees the new visibility.
        visible = wheatVisible;
        try {
            // When the wheat becomes visible before any dress is known, the local user's own model
            // is loaded through removeWheatUser; a non-numeric user id is logged and skipped.
            if (this.dress == null &&
                    this.appProvider != null &&
                    wheatVisible) {

                try {
                    String uid = this.appProvider.getUserId();
                    long userId = Long.parseLong(uid);
                    removeWheatUser(userId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
            if (model == null) {
                // Without room info, face sync stops and the detector is not re-evaluated.
                stopScheduler();
                return;
            }
            updateFaceDetector();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Pia rooms need onStage while other rooms need visible. That flag alone starts or stops the
     * sending scheduler, while camera detection also needs memory, camera permission and face
     * sync. For example, in a normal room with visible true and no camera permission, the
     * scheduler runs and the detector stays off.
     */
    private void updateFaceDetector() {

        VoiceRoomInfoModel roomInfoModel = VoiceRoomManager.roomInfo;
        if (roomInfoModel == null){
            return;
        }
        boolean hasCameraPermission = XXPermissions.isGranted(rootView.getContext(), Manifest.permission.CAMERA);
        boolean enoughMemory = !isLowEnergyMode();
        boolean openFaceDetector;
        boolean checkStage;
        if (appProvider == null) {
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        }
        boolean faceSync = appProvider.getFaceSync();

        if (roomInfoModel.isPiaRoom()) {
            openFaceDetector = enoughMemory && visible && hasCameraPermission && faceSync && onStage;
            checkStage =  onStage;
        } else {
            openFaceDetector = enoughMemory && visible && hasCameraPermission && faceSync;
            checkStage =  visible;
        }

        if (checkStage){
            // startFaceSync replaces any running scheduler, so each call resets its buffer and
            // timer.
            startFaceSync();
        }
        else {
            stopScheduler();
        }

        if (cameraRender != null) {
            cameraRender.setOpenFaceDetector(openFaceDetector);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EmotionSyncStateChanged(BooleanHolder booleanHolder) {
        updateFaceDetector();
        JniBridgeJava.nativeSetUseFaceTracking(booleanHolder.flag);
    }

    private void stopFaceDetection() {
        stopScheduler();
        if (cameraRender != null) {
            cameraRender.setOpenFaceDetector(false);
        }
    }


    /**
     * A single-thread scheduler, recreated by each startFaceSync; null means face sync is stopped.
     */
    ScheduledExecutorService scheduler;


    private void stopScheduler() {
        if (scheduler != null) {
            // shutdown lets a tick that is already running finish but queues no more.
            scheduler.shutdown();
            scheduler = null;
        }
    }

    private void startFaceSync() {
        stopScheduler();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable runnable = new Runnable() {
            // The first tick only records the time, so the first send window starts then.
            long last = 0;
            // Touched only by this runnable on the scheduler's single thread.
            final List<Live2dParamProto> mBuffer = new ArrayList<>();

            @Override
            public void run() {

                if (roomSession == null) {
                    return;
                }

                if (last == 0) {
                    last = System.currentTimeMillis();
                    return;
                }


                // Yields a frame even when no new camera frame arrived since the last tick.
                Live2dParamProto live2dFrame = Live2dParamManager.selectOrDefault(currentFrame, previousFrame, volume);

                mBuffer.add(live2dFrame);

                // With face sync off the camera callback does not drive the local model, so the
                // sampled frame is applied here.
                if (appProvider != null&&
                        !appProvider.getFaceSync() && String.valueOf(userId).equals(appProvider.getUserId())) {
                    Live2dParamManager.applyParams(live2dFrame);
                }

                previousFrame = currentFrame;
                currentFrame = null;

                // send the buffered frames once a second or when 20 have piled up
                long now = System.currentTimeMillis();
                // At one tick per 50 ms, 20 frames take about 1000 ms, so a batch goes out roughly
                // once a second, whichever limit is hit first.
                if ((now - last) <= 1000 && mBuffer.size() < 20) {
                    return;
                }
                // Without a dress the batch is discarded and the window restarts, so fetchDress is
                // retried about once a second until a dress arrives.
                if (roomSession == null ||
                        dress == null) {
                    mBuffer.clear();
                    last = now;
                    fetchDress();
                    return;
                }

                int mode = RoomProtocol.MODE_NORMAL;
                VoiceRoomInfoModel model = VoiceRoomManager.roomInfo;
                if (model != null && model.isPiaRoom()) {
                    mode = RoomProtocol.MODE_PIA;
                }
                byte[] bytes = roomSession.buildLive2dPacket(mBuffer, dress, mode);

                VoiceRoomInfoModel entity = VoiceRoomManager.roomInfo;
                // A pia room with no session id sends only when roomMode is 1; a pia room with a
                // session sends only on stage; other rooms send only while visible.
                if (entity != null && entity.isPiaRoom()) {
                    if ((VoiceRoomManager.roomSessionId <= 0)) {
                        if(VoiceRoomManager.roomMode==1){
                            WebSocketManager.getInstance().send(bytes);

                        }
                    } else {
                        if (onStage) {
                            WebSocketManager.getInstance().send(bytes);

                        }
                    }
                } else {
                    if (visible) {
                        WebSocketManager.getInstance().send(bytes);
                    }
                }

                // The buffer is cleared even when none of the branches above sent it.
                mBuffer.clear();
                last = now;

            }
        };

        // No initial delay and a 50 ms period, which gives 20 ticks per second.
        scheduler.scheduleAtFixedRate(runnable, 0, 50, TimeUnit.MILLISECONDS);
    }


    @Override
    public void removeWheatUser(long uint) {
        // Despite its name, this sets userId and loads that user's dress model; it is ignored
        // while stopped is set.
        if (stopped) {
            return;
        }
        userId = uint;
        updateFaceDetector();
        if (dress == null) {
            fetchDress();
        } else {
            // Remote frame playback is stopped before the own dress model loads, so old frames do
            // not drive it.
            Live2dParamManager.stopAnimation();
            loadModelFromParams(dress.fullCustomParameter, dress.url, dress.zipUrl);
        }

    }


    private void fetchDress() {
        new MyLive2dApi().getNetFlowable().subscribe(new ResultSubscriber<PersonalDressModel.DataBean.DressesBean>() {
            @Override
            public void onFailure(int code, Throwable t) {
                // The failure toast is posted to the main looper so it shows on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(t.getMessage()));

            }

            @Override
            public void onSuccess(PersonalDressModel.DataBean.DressesBean dressesBean) {
                dress = dressesBean;

                if (dress == null) {
                    // A null dress passes empty URLs, which hides the virtual view.
                    loadModelFromParams("", null, null);
                } else {
                    Live2dParamManager.stopAnimation();

                    loadModelFromParams(dressesBean.fullCustomParameter, dress.url, dress.zipUrl);
                }

            }
        });

    }

    @Override
    public void setWheatMuted(boolean muted) {
        // The passed value is stored as onStage.
        this.onStage = muted;
    }


    @Override
    public void updateWheatItem(String url, String zipUrl, WheatItemModel wheatItemModel) {
        stopped = false;
        // Acts only when roomMode is 0 and there is no session id. When visible, the item's own
        // URLs and custom parameter replace the passed ones; otherwise the passed URLs load with
        // an empty config.
        if (VoiceRoomManager.roomMode == 0 && VoiceRoomManager.roomSessionId <= 0) {
            if (visible) {
                if (wheatItemModel == null) {
                    return;
                }
                url = wheatItemModel.url;
                zipUrl = wheatItemModel.zipUrl;

                loadModelFromParams(wheatItemModel.customParameter, url, zipUrl);
            } else {
                loadModelFromParams("", url, zipUrl);
            }
        }
    }

    @Override
    public void showWheatUserModel(long uid, String url, String zipUrl, String customParameter) {
        userId = uid;
        LogUtils.d(uid);
        Live2dParamManager.stopAnimation();
        // Retries every second until onConnected has created a session, because the subscribe
        // message below needs it.
        if (roomSession == null) {
            // the socket session is not ready yet, retry later
            rootView.postDelayed(() -> showWheatUserModel(uid, url, zipUrl, customParameter), 1000L);
            return;
        }
        // The local user gets their own dress model; any other uid gets the model described by the
        // arguments.
        if (appProvider != null && String.valueOf(uid).equals(appProvider.getUserId())) {
            removeWheatUser(uid);
        } else {
            loadModelFromParams(customParameter, url, zipUrl);
        }
        // Subscribes to this uid so that its live2d packets start to arrive through parseData.
        WebSocketManager.getInstance().send(roomSession.buildSubscribeMessage(uid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void live2dLowerChanged(ToggleHolder value) {

        // The local user's model is reloaded; for others the flag picks the static image (true) or
        // the live model (false).
        if (String.valueOf(userId).equals(appProvider.getUserId())) {
            removeWheatUser(userId);

        } else {
            if (value.flag) {
                showStaticImage(currentModelUrl, currentModelPath);
            } else {
                loadModel();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void live2dTransformed(Live2dTransformHolder value) {

        if (value == null) {
            return;
        }

        // Events without a transform, or not marked visible, are ignored.
        if (value.transform == null || !value.visible) {
            return;
        }

        // The render follows the new transform only for the local user, while the dress, if
        // loaded, stores it in every case.
        if (String.valueOf(userId).equals(appProvider.getUserId())) {
            transformModel = value.transform;
            applyTransform();
        }
        if (dress != null) {
            dress.setFullLive2dTransformModel(value.transform);
        }

    }

    @Override
    public void notifyAudienceStageChange(long uid, String url, String zipUrl, String customParameter) {
        // onStage is cleared even when the scene is stopped and returns below.
        onStage = false;
        if (stopped) {
            return;
        }
        userId = uid;
        ScriptLog.getInstance().debug(VoiceRoomLive2dScene.class, "notifyAudienceStageChange   loadVirtualModel");
        loadModelFromParams(customParameter, url, zipUrl);
    }

    /**
     * Follows the events of the room and connects its socket while the scene is shown.
     */
    public void start() {
        // Guarded because the constructor has already registered, and a second EventBus
        // registration would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Removing before adding keeps a repeated start() from adding this listener twice.
        RtcVoiceManager.getInstance().removeListener(this);
        RtcVoiceManager.getInstance().addListener(this);
        connectWebSocket();
    }

    public void release() {
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        // Unregisters the RxBus subscription made in initViews, then EventBus, the scheduler and
        // the socket listener.
        RxBus.getInstance().unregister(rootView.getContext());
        EventBus.getDefault().unregister(VoiceRoomLive2dScene.this);
        stopScheduler();
        unregisterWebSocket();
    }


    @Override
    protected void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        release();
    }

    @Override
    protected void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        super.onPause(lifecycleOwner);
        // Marks background first so a download that finishes during the pause does not render.
        inBackground = true;
        pauseRendering();
        stopFaceDetection();
    }

    @Override
    protected void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        super.onResume(lifecycleOwner);
        if (appProvider == null) {
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        }
        if (glTextureView != null) {
            glTextureView.onResume();
        }
        inBackground = false;
        // Reloads unless low-energy mode is on while a model is known, in which case the static
        // image stays. With currentModelPath empty, loadModel hides the view.
        if (!isLowEnergyMode() || TextUtils.isEmpty(currentModelPath)) {
            loadModel();
        }

       updateFaceDetector();

    }


    @Override
    public void showWheatMessage(String message) {
        // Blocks removeWheatUser and notifyAudienceStageChange until updateWheatItem clears it
        // again.
        stopped = true;

        // The views are hidden only in roomMode 0.
        if (VoiceRoomManager.roomMode == 0) {
            glTextureView.setVisibility(View.GONE);
            virtualStaticView.setVisibility(View.GONE);
        }
    }


    public void parseData(Packet packet) {
        switch (packet.op) {
            // The response is decoded and logged only; a malformed one is logged and dropped.
            case 2025:
                try {
                    TalkSubscribeResponse talkSubscribeResp = TalkSubscribeResponse.parseFrom(packet.data);
                    LogUtil.log("protocol", talkSubscribeResp.getCode() + "TalkSubscribeResponse rep = " + talkSubscribeResp.getMessage());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 2998:
                // nothing to do for this operation
                break;
            case 3998:
                // Model and parameter frames for a user, handled by parseLive2dData.
                parseLive2dData(packet);
                break;
            default:
                LogUtils.e("VoiceRoomLive2dScene", " parseData Unexpected value: " + packet.op);
                break;

        }
    }

    @Override
    public void setLive2dListener(AudienceListener listener) {
        this.audienceListener = listener;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserMuteAudio(int uid, int muted) {

    }

    public void onSpeakingChanged(boolean isSpeaking) {

    }

    @Override
    public void onNetworkQuality(int uid, int quality) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed, int oldRole) {
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }


    @Override
    public void onWarning(int warning) {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onLocalPublishFallback(String channel, int uid, int stream) {

    }

    @Override
    public void onConnectionLost() {

        if (VoiceRoomManager.roomInfo != null) {

            // Reconnects after two seconds, but only while the scene still has room info.
            rootView.postDelayed(this::connectWebSocket, 2000);
        }
        RtcVoiceManager.getInstance().addListener(this);
    }

    public void unregisterWebSocket() {
        try {
            if (SocketManager.getInstance() != null) {
                SocketManager.getInstance().removeListener(webSocketListener);
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBandWheatEvent(FlagPairHolder holder) {
        // The level is zeroed only when both flags are set; the next volume indication overwrites
        // it.
        if (holder.enabled && holder.muted) {
            volume = 0;
        }
    }

    @Override
    public void onLeaveChannel() {
        if (heartbeatDisposable != null){
            heartbeatDisposable.dispose();
        }
        stopFaceDetection();
        pauseRendering();
        // Clearing the model path makes a later loadModel hide the view.
        currentModelPath = "";
        disconnectWebSocket();
        RtcVoiceManager.getInstance().removeListener(this);
        // Dropping the listener stops model-change notices after leaving.
        setLive2dListener(null);

    }

    public void pauseRendering() {
        // Stops frame playback, then the GL view and the camera renderer, which loadModel resumes
        // later.
        Live2dParamManager.stopAnimation();
        if (glTextureView != null) {
            glTextureView.onPause();
        }
        if (cameraRender!=null){
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }

    }



    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        volume = 0;
        // In the Agora SDK, uid 0 in this callback is the local user, so only that speaker's level
        // is used. The 0..255 level maps to 0..2: 255 gives 2.0 and 128 gives about 1.0. With no
        // local entry, volume stays 0.
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            if (speaker.uid == 0) {
                volume = (2.0F * speaker.volume / 255);
                break;
            }
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    public long getUserId(){
        return userId;
    }
    public void startHeartbeat() {
        // Any earlier timer is disposed first, so each connect runs only one timer.
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        // Observable.interval runs on RxJava's computation scheduler; it sends a packet with op 2
        // at once and then every 15 seconds until disposed.
        heartbeatDisposable = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    Packet packet = new Packet();
                    packet.op = 2;
                    WebSocketManager.getInstance().send(packet.getByteData());
                });
    }
}
