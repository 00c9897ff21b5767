/*
 * Runs the seat list and the script reader of a multi-role reading game inside a voice room. Seat
 * data arrives through onWheatSeatsLoaded and onRoomMessage and is shown by a PiaWheatAdapter. The
 * game state comes from a server "flow" that passes through loadPiaFlow, applyPiaFlow, loadScript,
 * applyScript and refreshScriptState, which switch the panel between "not begun" and "reading".
 * While the local user's seat holds the role of the current line, a countdown runs and then calls
 * CompletePia to move the game on. Playback, seating and host changes are reported to a
 * PiaGameCallback. Static fields of VoiceRoomManager such as roomSessionId, roomInfo, roomMode and
 * hostUserId are read and written here as shared room state.
 */
package com.syritec.voice.scenes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMMessage;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.TextSpanUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.adapter.PiaScriptTextAdapter;
import com.syritec.voice.adapter.PiaWheatAdapter;
import com.syritec.voice.event.LongIdHolder;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.http.request.AbortPiaRecord;
import com.syritec.voice.http.request.BeginPiaRequest;
import com.syritec.voice.http.request.CompletePia;
import com.syritec.voice.http.request.FinishPiaGame;
import com.syritec.voice.http.request.GetPiaFlow;
import com.syritec.voice.http.request.GetPiaRecordStatus;
import com.syritec.voice.http.request.GetPiaScriptInfo;
import com.syritec.voice.http.request.StartPiaRecord;
import com.syritec.voice.http.request.StopPiaRecord;
import com.syritec.voice.live2d.VoiceRoomCache;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.PiaFlowModel;
import com.syritec.voice.model.PiaRecordStatusModel;
import com.syritec.voice.model.PiaScriptInfoModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChoosePiaScriptActivity;
import com.syritec.voice.view.PiaVideoListActivity;
import com.syritec.voice.widget.dialog.GameStartTipsDialog;
import com.syritec.voice.widget.dialog.PiaBackgroundMusicDialog;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: PiaGameView 麦位组件
 */
public class PiaGameViewWheatScene extends BaseWheatScene implements VoiceEventListener {
    /**
     * Used to build the alert dialogs, to look up strings and to supply the fragment manager for
     * the music dialog.
     */
    private final RxAppCompatActivity activity;
    /**
     * Receives the game events below. It is set through setPiaGameCallback, and every use checks
     * it for null first.
     */
    PiaGameCallback listener2;
    private TextView recordText;
    /**
     * Mirrors the server's recording state. It picks the record button's label and icon, and
     * applyPiaFlow uses it to decide whether to offer the save dialog.
     */
    boolean recording;
    private PiaBackgroundMusicDialog bgmDialog;
    private GameStartTipsDialog roleDialog;

    //数据
    private WheatItemModel hostSeat;
    /**
     * The last flow passed to applyPiaFlow, which may be null. A contentId of 0 or less means the
     * game has not begun. roleId is the role that reads the current line.
     */
    private PiaFlowModel flowModel;
    private PiaScriptInfoModel scriptInfo;
    private CountDownTimer countDownTimer;
    /**
     * Written when loadHistoryMessages succeeds. While needRefresh is false, applyPiaFlow skips a
     * flow whose positive piaId equals this value.
     */
    private long lastPiaId;
    /**
     * shouldShowRoleDialog is true only when a flow with a positive piaId arrives while no session
     * is active. needRefresh becomes true once a session is active and is cleared by
     * loadHistoryMessages.
     */
    private boolean shouldShowRoleDialog, needRefresh;
    /**
     * Backing list of scriptAdapter: the script info is the header at position 0 and content i
     * follows at position i + 1. applyScript refills it in place and never reassigns it.
     */
    private List<Object> scriptItems = new ArrayList<>();

    // ui
    private LinearLayout transformLayout;
    private View transformView;
    private ImageView transformToggle, arrowView;
    private TextView titleView, nextTipsView, emptyView, actionButton;
    private View contentView, chooseScriptView, musicView, locationView;
    private ImageView headView;

    // 脚本内容
    private RecyclerView scriptRecycler;
    private LinearLayoutManager scriptLayoutManager;
    private PiaScriptTextAdapter scriptAdapter;

    /**
     * Inflates without attaching, so sceneRoot only supplies layout params until the scene is
     * entered.
     */
    private PiaGameViewWheatScene(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, RxAppCompatActivity act) {
        this(sceneRoot, LayoutInflater.from(act).inflate(layoutId, sceneRoot, false), act);
    }

    /**
     * initViews needs the layout that super stores, so it runs only after the base constructor.
     */
    private PiaGameViewWheatScene(@NonNull ViewGroup sceneRoot, @NonNull View layout, RxAppCompatActivity act) {
        super(sceneRoot, layout);
        activity = act;
        initViews();
    }

    /**
     * Keeps one scene per sceneRoot in a SparseArray stored as a view tag and keyed by layout id.
     * Later calls with the same root return the cached scene, and act is used only the first time.
     */
    @NonNull
    public static PiaGameViewWheatScene obtain(@NonNull ViewGroup sceneRoot, RxAppCompatActivity act) {
        SparseArray<PiaGameViewWheatScene> scenes = (SparseArray<PiaGameViewWheatScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        PiaGameViewWheatScene scene = scenes.get(R.layout.scene_pia_base_view);
        if (scene == null) {
            scene = new PiaGameViewWheatScene(sceneRoot, R.layout.scene_pia_base_view, act);
            scenes.put(R.layout.scene_pia_base_view, scene);
        }
        return scene;
    }

    /**
     * Binds the views, sets up both lists and their click handlers, and sets the starting position
     * of the transform panel. On a toggle that starts unselected, the closing toggleTransformPanel
     * call selects it and slides the panel 61dp to the left.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        recordText = (TextView) findSceneView(R.id.tv_video_record);
        transformLayout = (LinearLayout) findSceneView(R.id.ll_change_live2d_transform);
        transformView = findSceneView(R.id.iv_change_live2d_transform);
        transformToggle = (ImageView) findSceneView(R.id.iv_hide_show_live2d_transform);
        arrowView = (ImageView) findSceneView(R.id.iv_arrow);
        titleView = (TextView) findSceneView(R.id.tv_title);
        nextTipsView = (TextView) findSceneView(R.id.tv_next_tips);
        emptyView = (TextView) findSceneView(R.id.tv_empty);
        actionButton = (TextView) findSceneView(R.id.tv_btn);
        chooseScriptView = findSceneView(R.id.tv_choose_script);
        musicView = findSceneView(R.id.iv_music);
        locationView = findSceneView(R.id.iv_location);
        contentView = findSceneView(R.id.content);
        headView = (ImageView) findSceneView(R.id.head_view);
        scriptRecycler = (RecyclerView) findSceneView(R.id.rv_script_info);

        // 脚本列表
        scriptLayoutManager = new LinearLayoutManager(rootView.getContext()) {
            // Predictive animations are turned off, auto-measure is forced on, and smooth scrolls
            // are routed through CenterSmoothScroller so that the target line stops in the middle.
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                // Uses the field, which refers to this same layout manager instance.
                scriptLayoutManager.startSmoothScroll(smoothScroller);
            }

            class CenterSmoothScroller extends LinearSmoothScroller {
                CenterSmoothScroller(Context context) {
                    super(context);
                }

                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    // Returns the offset between the middle of the box and the middle of the view.
                    // Example: box 0..1000 and view 1200..1300 give 500 - 1250 = -750, which moves
                    // the view up until its middle sits at 500.
                    boxStart += (boxEnd - boxStart) / 2;
                    viewStart += (viewEnd - viewStart) / 2;
                    return boxStart - viewStart;
                }
            }
        };
        scriptRecycler.setLayoutManager(scriptLayoutManager);
        scriptAdapter = new PiaScriptTextAdapter(getContext(), scriptItems);
        scriptRecycler.setAdapter(scriptAdapter);

        // 麦位列表
        wheatRecyclerView = (RecyclerView) findSceneView(R.id.rv_users);
        // seatItems, wheatAdapter and layoutManager are fields of BaseWheatScene that this scene
        // fills in.
        layoutManager = new LinearLayoutManager(getContext());
        wheatRecyclerView.setLayoutManager(layoutManager);
        wheatAdapter = new PiaWheatAdapter(getContext(), seatItems);
        wheatRecyclerView.setAdapter(wheatAdapter);

        actionButton.setOnClickListener(v -> onActionButtonClick());
        locationView.setOnClickListener(v -> scrollToCurrentContent());
        musicView.setOnClickListener(v -> showBgmDialog());
        // When no script has been loaded yet, the chooser is opened with id 0.
        chooseScriptView.setOnClickListener(v ->
                ChoosePiaScriptActivity.start(getContext(), scriptInfo == null ? 0 : scriptInfo.scriptId));
        // Collapses or expands the script panel. Collapsing hides the content, title, tips and
        // chooser. Expanding restores them according to the current flow.
        arrowView.setOnClickListener(v -> {
            if (contentView.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.GONE);
                headView.setVisibility(View.GONE);
                nextTipsView.setVisibility(View.GONE);
                chooseScriptView.setVisibility(View.GONE);
                arrowView.setImageResource(R.mipmap.ic_white_arrow_down);
                arrowView.setBackgroundResource(R.mipmap.ic_pia_script_up);
                titleView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                headView.setVisibility(View.VISIBLE);
                // The title shows before any session starts, or while the flow names a positive
                // roleId.
                titleView.setVisibility(
                        (VoiceRoomManager.roomSessionId <= 0 || (flowModel != null && flowModel.roleId > 0))
                                ? View.VISIBLE : View.GONE
                );
                if (VoiceRoomManager.roomSessionId > 0) {
                    int currentContentIndex = findContentIndex(flowModel.contentId);
                    // The next line's role is looked up by its position in the role list, and that
                    // position is used as a seat index, so role n is read by seat n. Example:
                    // roles [7, 9], current line by role 7, next line by role 9, which gives index
                    // 1 and so seatItems[1]. This branch only sets the tip visible and never hides
                    // it.
                    if (currentContentIndex + 1 < scriptInfo.contents.size()
                            && findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId) >= 0
                            && findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId) < seatItems.size()
                            && appProvider != null
                            && appProvider.getUserId().equals("" + seatItems.get(findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId)).userId)) {
                        // 下一句台词由自己朗读
                        nextTipsView.setVisibility(View.VISIBLE);
                    }
                } else {
                    nextTipsView.setVisibility(View.GONE);
                }
                // The script chooser is offered only to the host, and only before a session
                // starts.
                chooseScriptView.setVisibility(isHostMode() && VoiceRoomManager.roomSessionId <= 0 ? View.VISIBLE : View.GONE);
                arrowView.setImageResource(R.mipmap.ic_white_arrow_up);
                arrowView.setBackgroundResource(0);
            }
        });

        wheatAdapter.setListener(new BaseVoiceWheatAdapter.OnWheatSeatClickListener() {
            @Override
            public void onEmptySeatClick(int idx, WheatItemModel seat) {
                if (seat != null && VoiceRoomManager.roomInfo != null) {
                    // Blocks a second request while one permission request is still pending. Both
                    // permission callbacks clear the flag again.
                    if (applyingWheat) {
                        ToastUtils.show(activity.getString(R.string.str_apply_tips));
                        return;
                    }
                    applyingWheat = true;
                    // Clears the emoji at the previously chosen seat before applyPosition moves to
                    // the new index.
                    hideEmoji(applyPosition);
                    applyPosition = idx;
                    PermissionHelper.requestJoinPiaRoom(rootView.getContext(), new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            applyingWheat = false;
                            // A seat is requested only if audio recording is among the granted
                            // permissions. Camera permission alone is not enough.
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                applyForWheat();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            applyingWheat = false;
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                // The denial message is picked by whether audio was among the
                                // denied permissions.
                                ToastUtils.show(rootView.getContext().getString(R.string.permission_no_audio));
                            } else {
                                ToastUtils.show(rootView.getContext().getString(R.string.permission_no_camera_pia));
                            }
                        }
                    });
                }
            }

            @Override
            public void onSeatClick(int idx, WheatItemModel seat) {
                if (listener2 != null) {
                    listener2.onShowUserInfo(seat);
                }
            }
        });

        // toggle
        ClickThrottler.setClickListener(transformView, v -> {
            // Guarded because appProvider can be null. The throttled listener wraps the click.
            if (appProvider != null) {
                appProvider.toTransformVirtualPeople(rootView.getContext());
            }
        });
        ClickThrottler.setClickListener(transformToggle, v -> toggleTransformPanel());
        // While recording, asks for confirmation to stop: "ok" sends StopPiaRecord, the other
        // button goes on to the abort-save dialog. When not recording, it offers to start a
        // recording.
        ClickThrottler.setClickListener(recordText, v -> {
            if (recording) {
                new CommonAlertDialog.AlertBuilder(activity)
                        .setTitleVisible(true)
                        .setTitle(activity.getString(R.string.str_tips))
                        .setMessage(activity.getString(R.string.pia_video_finish_record))
                        .setButtonMode(CommonAlertDialog.DOUBLE_BTN)// 0 一颗按钮  1 两颗按钮
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setPositiveText2(activity.getString(R.string.dialog_ok))
                        .setPositiveClickListener((dialog, which) -> new StopPiaRecord().getNetFlowable().subscribe(new GameViewDismissCallback(this, dialog)))
                        .setNegativeText2(activity.getString(R.string.hand_skating))
                        .setNegativeClickListener((dialog, which) -> {
                            showAbortSaveDialog();
                            dialog.dismiss();
                        })
                        .show();
            } else {
                showRecordDialog();
            }
        });
        // 更新 toggle
        toggleTransformPanel();
    }

    /**
     * Runs on the main thread for each LongIdHolder posted on the event bus. It builds a flow
     * holding only the chosen script id and contentId 0, so applyPiaFlow shows the "not begun"
     * state with that script.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScriptId(LongIdHolder holder) {
        if (holder != null) {
            PiaFlowModel flow = new PiaFlowModel();
            flow.scriptId = holder.id;
            flow.contentId = 0;
            applyPiaFlow(flow);
        }
    }

    private Context getContext() {
        return rootView.getContext();
    }

    private void onActionButtonClick() {
        // There is nothing to act on until a flow has been applied.
        if (flowModel == null) {
            return;
        }
        // The host starts the game only while it has not begun. Otherwise the button finishes the
        // current line, which is allowed only for the user on the seat mapped to the flow's role.
        if (isHostMode() && flowModel.contentId <= 0) {
            // 房主点击开始游戏
            loadRoomChatOrGuide(flowModel.scriptId);
        } else {
            int seatIndex = findRoleIndex(flowModel.roleId);
            if (seatIndex < 0 || seatIndex >= seatItems.size()) {
                return;
            }
            if (appProvider != null && appProvider.getUserId().equals("" + seatItems.get(seatIndex).userId)) {
                loadChatMessages();
            }
        }
    }

    /**
     * Picks whose avatar to play. If the local user holds a seat and either showPreview is set or
     * there is no session, onUserSeated is sent and onPlayStart is skipped. Otherwise the source
     * is the seat at the flow's role index during a game, or the host seat outside one. If no seat
     * matches, onPlayStart is called with null urls and userId 0.
     */
    private void updatePlayback(long currentPiaId, boolean showPreview) {
        int flowRoleIndex = findFlowRoleIndex();
        String url = null, zipPath = null, customParameter = null;
        long userId = 0;
        if (seatItems != null && !seatItems.isEmpty()) {
            for (int i = 0, size = seatItems.size(); i < size; i++) {
                WheatItemModel item = seatItems.get(i);
                if (item == null) {
                    // Seats after the first null one are never checked, but onPlayStart still
                    // fires with whatever was found before it.
                    break;
                }
                if (appProvider != null && appProvider.getUserId().equals("" + item.userId)
                        && (showPreview || currentPiaId <= 0)) {
                    if (listener2 != null) {
                        // The provider's user id must be a numeric string, or Long.parseLong
                        // throws.
                        listener2.onUserSeated(Long.parseLong(appProvider.getUserId()));
                    }
                    if (flowModel == null || flowModel.piaId <= 0) {
                        // 更新 transform
                        updateTransformVisibility(true);
                    }
                    return;
                }
                // During a game the role index decides the source, so seat i plays role i.
                if (flowModel != null && flowModel.piaId > 0) {
                    if (i == flowRoleIndex) {
                        zipPath = item.zipUrl;
                        url = item.url;
                        customParameter = item.customParameter;
                        userId = item.userId;
                    }
                } else if (item.host) {
                    zipPath = item.zipUrl;
                    url = item.url;
                    customParameter = item.customParameter;
                    userId = item.userId;
                }
            }
            if (listener2 != null) {
                listener2.onPlayStart(currentPiaId, userId, url, zipPath, customParameter);
            }
        }
    }

    /**
     * Linear search over scriptInfo.roles. It returns -1 with no script or no match. Callers cast
     * the content roleId to int before passing it, and the comparison widens it back to long.
     */
    private int findRoleIndex(int roleId) {
        if (scriptInfo != null) {
            for (int i = 0; i < scriptInfo.roles.size(); i++) {
                if (scriptInfo.roles.get(i).roleId == roleId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same lookup as findRoleIndex(flowModel.roleId) but without the int cast, and it tolerates a
     * null or empty role list.
     */
    private int findFlowRoleIndex() {
        if (flowModel != null && scriptInfo != null && scriptInfo.roles != null && !scriptInfo.roles.isEmpty()) {
            for (int i = 0, count = scriptInfo.roles.size(); i < count; i++) {
                if (flowModel.roleId == scriptInfo.roles.get(i).roleId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Compares the provider's id string with the decimal form of each seat's userId. It returns -1
     * when there is no provider or the user has no seat.
     */
    private int findSelfSeatIndex() {
        if (appProvider != null && seatItems != null && seatItems.size() > 0) {
            for (int i = 0; i < seatItems.size(); i++) {
                if (appProvider.getUserId().equals("" + seatItems.get(i).userId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as findSelfSeatIndex but returns the seat model itself, or null.
     */
    private WheatItemModel findSelfSeat() {
        if (appProvider != null && seatItems != null && seatItems.size() > 0) {
            for (int i = 0; i < seatItems.size(); i++) {
                if (appProvider.getUserId().equals("" + seatItems.get(i).userId)) {
                    return seatItems.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Treats the local user's seat index as a role index: seat n plays roles[n]. It returns -1 if
     * the user has no seat or the seat index is past the last role.
     */
    private long getSelfRoleId() {
        if (scriptInfo != null && findSelfSeatIndex() >= 0 && findSelfSeatIndex() < scriptInfo.roles.size()) {
            return scriptInfo.roles.get(findSelfSeatIndex()).roleId;
        }
        return -1;
    }

    private void loadScript(long scriptId) {
        // On failure the server message is shown as a toast. A null success result is ignored and
        // the current script stays in place.
        new GetPiaScriptInfo(scriptId).getNetFlowable().subscribe(new ResultSubscriber<PiaScriptInfoModel>() {
            @Override
            public void onFailure(int code, Throwable t) {
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onSuccess(PiaScriptInfoModel piaScriptInfoModel) {
                if (piaScriptInfoModel != null) {
                    applyScript(piaScriptInfoModel);
                }
            }
        });
    }

    /**
     * Keeps the new script, refreshes the panel for the current flow, rebuilds the list and
     * scrolls to the current line. The reset to the top happens only when a different object
     * arrives, because the check compares references.
     */
    private void applyScript(PiaScriptInfoModel scriptInfo) {
        if (this.scriptInfo != scriptInfo) {
            scriptRecycler.scrollToPosition(0);
        }
        this.scriptInfo = scriptInfo;
        if (scriptInfo != null) {
            scriptRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // 开始播放音乐
            if (flowModel != null && flowModel.contentId > 0 && isHostMode() && !TextUtils.isEmpty(this.scriptInfo.scriptBgm)
                    && !TextUtils.equals(this.scriptInfo.scriptBgm, RtcVoiceManager.getInstance().getMusicPath())) {
                // Reached only for the host in a running game when the script has background music
                // that is not already the playing path. This lets a change of script switch
                // tracks.
                RtcVoiceManager.getInstance().playMusic(scriptInfo.scriptBgm, 20);
            }
            // This runs before scriptItems is rebuilt below, so the adapter's updateFlow inside it
            // still sees the old items.
            refreshScriptState(scriptInfo);
            if (scriptAdapter != null) {
                scriptItems.clear();
                List<PiaScriptInfoModel.Role> roles = scriptInfo.roles;
                List<Long> roleIds = new ArrayList<>();
                if (roles != null) {
                    for (PiaScriptInfoModel.Role role : roles) {
                        roleIds.add(role.roleId);
                    }
                }
                List<PiaScriptInfoModel.Content> contents = scriptInfo.contents;
                if (contents != null && !contents.isEmpty()) {
                    for (PiaScriptInfoModel.Content content : scriptInfo.contents) {
                        // Stores the position of the line's role in the role list, or -1 when the
                        // role is absent. Example: roles [7, 9] and a line by role 9 give
                        // wheatIndex 1, which is the second seat.
                        content.wheatIndex = roleIds.indexOf(content.roleId);
                    }
                    // A script with no contents leaves the list empty, not even a header.
                    scriptItems.add(PiaGameViewWheatScene.this.scriptInfo);
                    scriptItems.addAll(scriptInfo.contents);
                }
            }
            // 滚动到当前播放内容
            scrollToCurrentContent();
        }
    }

    private void showCameraSyncDialog() {
        // Shows only once: the first-use flag is cleared before the dialog is built.
        if (VoiceRoomCache.isFirstUseLive2d()) {
            VoiceRoomCache.clearFirstUseLive2d();
            new CommonAlertDialog.AlertBuilder(getContext())
                    .setTitleVisible(true)
                    .setTitle(com.blankj.utilcode.util.StringUtils.getString(R.string.dialog_default_tip))
                    .setMessage(getContext().getString(R.string.permission_no_camera_sync_tip))
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)// 0 一颗按钮  1 两颗按钮
                    .setPositiveText2(getContext().getString(R.string.str_I_did))
                    .setPositiveClickListener((dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }

    private void showBgmDialog() {
        if (bgmDialog == null) {
            bgmDialog = new PiaBackgroundMusicDialog();
        }
        // Requires scriptInfo to be set. The music button is only made visible by
        // refreshScriptState once a script with music is running.
        if (!TextUtils.isEmpty(scriptInfo.scriptBgm)) {
            bgmDialog.setMusicName(scriptInfo.scriptBgm);
        }
        if (activity != null) {
            bgmDialog.show(activity.getSupportFragmentManager());
        }
    }

    private void showRecordDialog() {
        // Recording is offered only when roomMode is 1. Buttons do not auto-dismiss. "No need"
        // clears recording and dismisses, "open" hands the dialog to GameViewToggleCallback, and
        // any dismissal shows the record button again.
        if (VoiceRoomManager.roomMode == 1) {
            new CommonAlertDialog.AlertBuilder(activity)
                    .setTitleVisible(true)
                    .setTitle(activity.getString(R.string.str_tips))
                    .setMessage(activity.getString(R.string.dialog_pia_record_content))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)// 0 一颗按钮  1 两颗按钮
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveText2(activity.getString(R.string.pia_open_record))
                    .setPositiveClickListener((dialog, which) -> new StartPiaRecord().getNetFlowable().subscribe(new GameViewToggleCallback(this, dialog)))
                    .setNegativeText2(activity.getString(R.string.pia_record_no_need))
                    .setNegativeClickListener((dialog, which) -> {
                        recording = false;
                        dialog.dismiss();
                    })
                    .setOnDismissListener(dialog -> updateRecordButton(true))
                    .setDismissOnClick(false)
                    .show();
        }
    }

    final void showSaveDialog() {
        // The mic is disabled before the dialog appears. "Save" opens the room's video list and
        // "abort" goes to a confirmation that can lead back here.
        if (VoiceRoomManager.roomMode == 1) {
            if (listener2 != null) {
                listener2.setMicEnabled(false);
            }
            new CommonAlertDialog.AlertBuilder(activity)
                    .setTitleVisible(true)
                    .setTitle(activity.getString(R.string.pia_record_save_title))
                    .setMessage(activity.getString(R.string.pia_record_save_content))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)// 0 一颗按钮  1 两颗按钮
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveText2(activity.getString(R.string.save))
                    .setPositiveClickListener((dialog, which) -> {
                        if (VoiceRoomManager.roomInfo != null) {
                            PiaVideoListActivity.start(rootView.getContext(), "" + VoiceRoomManager.roomInfo.roomId);
                        }
                        dialog.dismiss();
                    })
                    .setNegativeText2(activity.getString(R.string.abort_save))
                    .setNegativeClickListener((dialog, which) -> {
                        showAbortSaveDialog();
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    private void loadRoomChatOrGuide(long scriptId) {
        // Asks the server to start the script. On success the returned chat messages are sent to
        // the room.
        new BeginPiaRequest(scriptId).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onFailure(int code, Throwable t) {
                if (activity != null) {
                    // Server code 200003 shows a single-button guide dialog. Code 200002 explains
                    // that more players are needed and offers an invite. Any other code shows the
                    // server message.
                    if (code == 200003) {
                        new CommonAlertDialog.AlertBuilder(activity)
                                .setTitleVisible(true)
                                .setTitle(activity.getString(R.string.str_tips))
                                .setMessage(activity.getString(R.string.str_guide_wheat))
                                .setButtonMode(CommonAlertDialog.SINGLE_BTN)// 0 一颗按钮  1 两颗按钮
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setPositiveText2(activity.getString(R.string.str_I_did))
                                .setPositiveClickListener((dialog, which) -> dialog.dismiss())
                                .show();
                    } else if (code == 200002) {
                        new CommonAlertDialog.AlertBuilder(activity)
                                .setTitleVisible(true)
                                .setTitle(activity.getString(R.string.str_tips))
                                .setMessage(activity.getString(R.string.str_need_player) + activity.getString(R.string.str_cant_strat_pia))
                                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)// 0 一颗按钮  1 两颗按钮
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setPositiveText2(activity.getString(R.string.str_invite_friend))
                                .setPositiveClickListener((dialog, which) -> {
                                    showInviteDialog();
                                    dialog.dismiss();
                                })
                                .setNegativeText2(activity.getString(R.string.str_I_did))
                                .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                                .show();
                    } else {
                        ToastUtils.show(t.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(RoomChatModel info) {
                sendEasyModeMessages(info);
            }
        });
    }

    private void loadChatMessages() {
        if (flowModel == null) {
            return;
        }
        // Reports the current line as finished for this session.
        new CompletePia(flowModel.contentId, flowModel.piaId).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onFailure(int code, Throwable t) {
                // Code 200001 reloads the flow from the server, which brings the panel back in
                // step. Other errors are only shown as a toast.
                if (code == 200001) {
                    loadPiaFlow();
                } else {
                    ToastUtils.show(t.getMessage());
                }
            }

            @Override
            public void onSuccess(RoomChatModel info) {
                sendEasyModeMessages(info);
            }
        });
    }

    private void showAbortSaveDialog() {
        if (VoiceRoomManager.roomMode == 1) {
            // Confirms dropping the recording. "Ok" sends AbortPiaRecord. The other button returns
            // to the save dialog, so the two dialogs alternate until one is confirmed.
            new CommonAlertDialog.AlertBuilder(activity)
                    .setTitleVisible(true)
                    .setTitle(activity.getString(R.string.str_tips))
                    .setMessage(activity.getString(R.string.abort_save_hint))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)// 0 一颗按钮  1 两颗按钮
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveText2(activity.getString(R.string.dialog_ok))
                    .setPositiveClickListener((dialog, which) -> new AbortPiaRecord().getNetFlowable().subscribe(new GameViewCloseCallback(this, dialog)))
                    .setNegativeText2(activity.getString(R.string.hand_skating))
                    .setNegativeClickListener((dialog, which) -> {
                        showSaveDialog();
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the field makes startCountdown build a new timer sized for the next line.
        countDownTimer = null;
    }

    private void refreshScriptState(PiaScriptInfoModel scriptInfo) {
        // showPreview is true when the local user's role is the one currently reading.
        updatePlayback(VoiceRoomManager.roomSessionId, flowModel != null && flowModel.roleId == getSelfRoleId());
        if (flowModel != null) {
            // Not begun: the title is shown, the music is hidden, and only the host gets the start
            // button and the chooser, the chooser only while the panel is expanded.
            if (flowModel.contentId <= 0) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.str_game_not_begin);
                musicView.setVisibility(View.GONE);
                // 停止播放音乐
                if (TextUtils.equals(this.scriptInfo.scriptBgm, RtcVoiceManager.getInstance().getMusicPath())) {
                    // Stops the music only if what is playing is this script's track. The check
                    // reads the field, not the parameter.
                    RtcVoiceManager.getInstance().stopMusic();
                }
                if (isHostMode()) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.str_begin_game);
                    if (contentView.getVisibility() == View.VISIBLE) {
                        chooseScriptView.setVisibility(View.VISIBLE);
                    } else {
                        chooseScriptView.setVisibility(View.GONE);
                    }
                } else {
                    chooseScriptView.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                updateRecordButton(false);
            } else {
                if (isHostMode() && scriptInfo != null && !TextUtils.isEmpty(scriptInfo.scriptBgm)) {
                    musicView.setVisibility(View.VISIBLE);
                    // 播放音乐
                    if (TextUtils.isEmpty(RtcVoiceManager.getInstance().getMusicPath())) {
                        // Starts the track only when nothing is playing. A different playing track
                        // is replaced by applyScript instead.
                        RtcVoiceManager.getInstance().playMusic(scriptInfo.scriptBgm,20);
                    }
                    if (listener2 != null) {
                        listener2.onBgmReady();
                    }
                }

                locationView.setVisibility(View.VISIBLE);
                chooseScriptView.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                String roleName = null;
                // On the first flow of a game, a role dialog is prepared. The local user's role
                // name is taken from roles at the user's seat index, and closing the dialog goes
                // on to the record prompt.
                if (flowModel.first && activity != null && flowModel.contentId > 0) {
                    if (findSelfSeatIndex() >= 0 && findSelfSeatIndex() < scriptInfo.roles.size()) {
                        roleName = scriptInfo.roles.get(findSelfSeatIndex()).roleName;
                    }
                    if (shouldShowRoleDialog) {
                        roleDialog = new GameStartTipsDialog(activity, flowModel.roleName, roleName);
                        roleDialog.setOnDismissListener(dialog -> showRecordDialog());
                        // The dialog was just created, so this check passes whenever it is
                        // reached.
                        if (!roleDialog.isShowing()) {
                            roleDialog.show();
                        }
                    }
                }
                int seatIndex = findRoleIndex(flowModel.roleId);
                int currentContentIndex = findContentIndex(flowModel.contentId);
                // 是播放内容主播
                if (seatIndex >= 0 && seatIndex < seatItems.size() && appProvider != null
                        && appProvider.getUserId().equals("" + seatItems.get(seatIndex).userId)) {
                    // Only the client whose seat maps to the current role runs the countdown and
                    // gets the finish button.
                    startCountdown(currentContentIndex);
                }
                // The next-line tip appears only while the script panel is expanded, using the
                // same seat-to-role mapping as the arrow handler.
                if (contentView.getVisibility() == View.VISIBLE && currentContentIndex + 1 < scriptInfo.contents.size()
                        && findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId) >= 0
                        && findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId) < seatItems.size()
                        && appProvider != null
                        && appProvider.getUserId().equals("" + seatItems.get(findRoleIndex((int) scriptInfo.contents.get(currentContentIndex + 1).roleId)).userId)) {
                    // 下一句台词由自己朗读
                    nextTipsView.setVisibility(View.VISIBLE);
                }
                // 游戏已经开始
                if (flowModel.roleId > 0) {
                    titleView.setVisibility(View.VISIBLE);
                    // seatIndex + 1 is added as an int before the string, so seat index 2 reads
                    // "3". Names of three or more characters are cut to three plus "...", for
                    // example "Alexander" becomes "Ale...".
                    String roleNameStr = seatIndex + 1 + activity.getString(R.string.str_wheat) + "  ";
                    if (flowModel.roleName.length() >= 3) {
                        roleNameStr += flowModel.roleName.substring(0, 3) + "...";
                    } else {
                        roleNameStr += flowModel.roleName;
                    }

                    // Two spans: the seat and role part in its own color, then the "reading" text
                    // in white, both at size 14.
                    CharSequence title = TextSpanUtils.buildSpannable(
                            new String[]{
                                    roleNameStr,
                                    activity.getString(R.string.str_reading)
                            },
                            new int[]{
                                    0xFFFBE2B4,
                                    0xFFFFFFFF
                            },
                            new int[]{
                                    14,
                                    14
                            });
                    titleView.setText(title);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
            // 刷新剧本并滚动到当前内容
            scriptAdapter.updateFlow(flowModel, getSelfRoleId());
            // Runs in both branches, so the adapter always matches the current flow and the local
            // user's role.
            scrollToCurrentContent();
        }
    }

    final void updateRecordButton(boolean show) {
        // Returns early if there is no context. roomMode 0 always hides the button. Otherwise show
        // picks between a label that follows recording and hiding the button.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (VoiceRoomManager.roomMode == 0) {
            recordText.setVisibility(View.GONE);
        } else if (show) {
            recordText.setText(context.getString(recording ? R.string.finish_record : R.string.start_record));
            recordText.setCompoundDrawablesWithIntrinsicBounds(0, recording ? R.mipmap.ic_voice_room_pia_record_finish :
                    R.mipmap.ic_voice_room_pia_record_start, 0, 0);
            recordText.setVisibility(View.VISIBLE);
        } else {
            recordText.setVisibility(View.GONE);
        }
    }

    private void scrollToCurrentContent() {
        if (flowModel != null) {
            int currentContentIndex = findContentIndex(flowModel.contentId);
            if (currentContentIndex >= 0) {
                // Adds one because the script header takes position 0. A content id that is not
                // found does not scroll.
                scriptRecycler.smoothScrollToPosition(currentContentIndex + 1);
            }
        }
    }

    private void queryRecordStatus() {
        // Only roomMode 1 rooms have a recording. A failed query still shows the button with the
        // current recording value.
        if (VoiceRoomManager.roomInfo != null && VoiceRoomManager.roomMode == 1) {
            new GetPiaRecordStatus(VoiceRoomManager.roomInfo.roomId).getNetFlowable().subscribe(new ResultSubscriber<PiaRecordStatusModel>() {
                @Override
                public void onFailure(int code, Throwable t) {
                    updateRecordButton(true);
                }

                @Override
                public void onSuccess(PiaRecordStatusModel piaRecordStatusModel) {
                    if (piaRecordStatusModel != null) {
                        recording = piaRecordStatusModel.recording;
                    }
                    updateRecordButton(true);
                }
            });
        }
    }

    private void startCountdown(int currentContent) {
        // currentContent must be a valid index into contents.
        if (scriptInfo == null) {
            return;
        }
        actionButton.setText(R.string.str_finish);
        actionButton.setVisibility(View.VISIBLE);
        PiaScriptInfoModel.Content content = scriptInfo.contents.get(currentContent);
        if (countDownTimer == null) {
            // Lasts the line's time plus five seconds, ticking once a second. Example: getTime()
            // of 10 gives a 15000 ms timer.
            countDownTimer = new CountDownTimer((content.getTime() + 5) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division, so 5999 ms left shows as 5. The label only starts counting
                    // once five seconds or fewer remain.
                    long value = millisUntilFinished / 1000;
                    if (value <= 5) {
                        actionButton.setText(activity.getString(R.string.str_finish) + "(" + value + "s)");
                    }
                }

                @Override
                public void onFinish() {
                    // 自动进入下个环节
                    actionButton.setVisibility(View.GONE);
                    // When time runs out the line is finished automatically, as if the button had
                    // been pressed.
                    loadChatMessages();
                }
            };
        }
        // A timer that already exists is restarted with the duration it was built with.
        countDownTimer.start();
    }

    private void resetCountdown() {
        // Called on every applyPiaFlow, so a running timer never outlives the flow that started
        // it.
        cancelCountdown();
        nextTipsView.setVisibility(View.GONE);
    }

    public void loadHistoryMessages() {
        // Ends the current session on the server. A failure is ignored.
        new FinishPiaGame(VoiceRoomManager.roomSessionId).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onFailure(int code, Throwable t) {

            }

            @Override
            public void onSuccess(RoomChatModel info) {
                // Clearing needRefresh and recording lastPiaId makes applyPiaFlow skip later flows
                // that repeat this session id. It also allows the save dialog when recording is
                // still marked active.
                needRefresh = false;
                lastPiaId = VoiceRoomManager.roomSessionId;
                VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
                if (roomInfo == null || info == null) {
                    return;
                }
                if (info.easeModMsgVoList != null && info.easeModMsgVoList.size() > 0) {
                    List<EMMessage> emMessages = new ArrayList<>();
                    for (EasyModeMsgModel easyModeMsgModel : info.easeModMsgVoList) {
                        emMessages.add(VoiceRoomManager.sendTextMessage(roomInfo.chatRoomId, easyModeMsgModel.msg, easyModeMsgModel.ext));
                    }
                    if (listener != null) {
                        listener.onMessagesReceived(emMessages);
                    }
                }
            }
        });
    }

    /**
     * Sends each returned entry into the room chat and hands the resulting messages to the base
     * listener. Nothing happens when there is no room or no entries.
     */
    private void sendEasyModeMessages(RoomChatModel info) {
        if (VoiceRoomManager.roomInfo != null && info != null && info.easeModMsgVoList != null && info.easeModMsgVoList.size() > 0) {
            List<EMMessage> messages = new ArrayList<>();
            for (EasyModeMsgModel easyModeMsgModel : info.easeModMsgVoList) {
                EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easyModeMsgModel.msg, easyModeMsgModel.ext);
                messages.add(message);
            }
            if (listener != null) {
                listener.onMessagesReceived(messages);
            }
        }
    }

    /**
     * Sends the chat messages returned by a seat application. When the result is marked free, the
     * RTC channel is left and joined again. The first-use camera tip then follows.
     */
    @Override
    public void onApplyResult(ApplyWheatModel wheatModel) {
        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
        if (roomInfo == null || wheatModel == null) {
            return;
        }
        if (wheatModel.easeModMsgVoList != null && wheatModel.easeModMsgVoList.size() > 0) {
            List<EMMessage> emMessages = new ArrayList<>();
            for (EasyModeMsgModel easyModeMsgModel : wheatModel.easeModMsgVoList) {
                emMessages.add(VoiceRoomManager.sendTextMessage(roomInfo.chatRoomId, easyModeMsgModel.msg, easyModeMsgModel.ext));
            }
            if (listener != null) {
                listener.onMessagesReceived(emMessages);
            }
        }
        if (wheatModel.free) {
            RtcVoiceManager.getInstance().leaveChannel();
            // 加入房间
            RtcVoiceManager.getInstance().joinRoom(1, roomInfo.roomId);
        }
        showCameraSyncDialog();
    }

    public void loadPiaFlow() {
        // Fetches the current flow. A failure only shows a toast.
        new GetPiaFlow().getNetFlowable().subscribe(new ResultSubscriber<PiaFlowModel>() {
            @Override
            public void onFailure(int code, Throwable t) {
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onSuccess(PiaFlowModel info) {
                // roomSessionId is left to applyPiaFlow, which compares it with the new flow before
                // overwriting it. The record status is queried only for a positive id. A null info
                // leaves roomSessionId alone here, and applyPiaFlow(null) then resets it to 0.
                if (info != null && info.piaId > 0) {
                    queryRecordStatus();
                }
                // Cleared before every apply, so a recording only counts as active again once
                // queryRecordStatus answers.
                recording = false;
                applyPiaFlow(info);
            }
        });
    }

    public void applyPiaFlow(PiaFlowModel flow) {
        // flowModel and the countdown reset are updated even when the duplicate check below
        // returns early.
        flowModel = flow;
        resetCountdown();
        if (flow != null) {
            // A repeated positive piaId is skipped only after loadHistoryMessages has cleared
            // needRefresh for that session.
            if (!needRefresh && lastPiaId == flow.piaId && flow.piaId > 0) {
                return;
            }
            // Example: roomSessionId 0 and flow.piaId 12 set this to true, load the script and set
            // roomSessionId to 12. A later flow with piaId 12 and the script already loaded only
            // refreshes, with no dialog.
            shouldShowRoleDialog = (VoiceRoomManager.roomSessionId <= 0 && flow.piaId > 0);
            // The same session with its script already loaded only refreshes the panel. Any other
            // case loads the script, and the panel updates in applyScript once it arrives.
            if (scriptInfo != null && flow.piaId == VoiceRoomManager.roomSessionId && flow.piaId != 0) {
                VoiceRoomManager.roomSessionId = flow.piaId;
                refreshScriptState(scriptInfo);
            } else {
                VoiceRoomManager.roomSessionId = flow.piaId;
                loadScript(flow.scriptId);
            }
            if (VoiceRoomManager.roomSessionId > 0) {
                // An active session hides the Live2D transform button and marks that the flow must
                // still be applied.
                needRefresh = true;
                updateTransformVisibility(false);
            }
        } else {
            // With no flow, everything goes back to "not begun". A host without a script gets the
            // chooser opened automatically through performClick.
            updateRecordButton(false);
            VoiceRoomManager.roomSessionId = 0;
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.str_game_not_begin);
            if (isHostMode()) {
                if (contentView.getVisibility() == View.VISIBLE) {
                    chooseScriptView.setVisibility(View.VISIBLE);
                } else {
                    chooseScriptView.setVisibility(View.GONE);
                }
                if (scriptInfo == null) {
                    chooseScriptView.performClick();
                }
            } else {
                chooseScriptView.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            scriptRecycler.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
            musicView.setVisibility(View.GONE);
            // flowModel is null here and roomSessionId is 0, so a seated local user gets
            // onUserSeated, and otherwise the host seat's avatar is played.
            updatePlayback(VoiceRoomManager.roomSessionId, flowModel != null && flowModel.roleId == getSelfRoleId());
        }
        // When no session refresh is pending but recording is still marked active, the flag is
        // cleared first so the save dialog shows only once.
        if (!needRefresh && recording) {
            recording = false;
            showSaveDialog();
        }
    }

    private void toggleTransformPanel() {
        // Selected means the panel is slid out of view. Each toggle animates x linearly over 500
        // ms between 0 and -61dp.
        if (transformToggle.isSelected()) {
            transformToggle.setSelected(false);
            transformLayout.animate().setInterpolator(new LinearInterpolator()).setDuration(500).x(0f).start();
        } else {
            transformToggle.setSelected(true);
            transformLayout.animate().setInterpolator(new LinearInterpolator()).setDuration(500).x(-DimensionUtils.dpToPxInt(61)).start();
        }
    }

    /**
     * Applies one seat message to seatItems[message.idx] and ignores any idx outside the list. The
     * handling then redraws that seat, refreshes the script highlighting, and reapplies the host's
     * mic state in host mode.
     */
    @Override
    public void onRoomMessage(VoiceRoomMsgModel message) {
        if (message == null || message.idx < 0 || message.idx >= seatItems.size()) {
            return;
        }
        WheatItemModel wheatItem = seatItems.get(message.idx);
        if (message.type == VoiceRoomMsgModel.SEAT_APPLY) {
            if (message.seat != null) {
                // Records who applied for this seat so that a later refusal can be matched to that
                // user.
                wheatItem.replyLianMaiUserId = message.seat.userId;
                wheatItem.replyLianMaiAvatar = message.seat.avatar;
                wheatItem.replyLianMaiNick = message.seat.nick;
            }
        } else if (message.type == VoiceRoomMsgModel.SEAT_REFUSE) {
            // Only the refused applicant sees the toast. The server text is used when present,
            // otherwise a default string.
            if (appProvider.getUserId().equals("" + wheatItem.replyLianMaiUserId)) {
                // 被拒绝上麦
                ToastUtils.show(TextUtils.isEmpty(message.msgContent)
                        ? activity.getString(R.string.str_refuse_tips) : message.msgContent);
            }
            wheatItem.reset();
        } else if (message.type == VoiceRoomMsgModel.ON_SEAT) {
            if (message.seat != null) {
                // 座位状态上麦
                // 查找重复座位并清理
                WheatItemModel self = null;
                // A user can hold only one seat: any seat with the same userId is reset and
                // redrawn before the new seat is stored. The loop also finds the local user's
                // current seat.
                for (int i = 0; i < seatItems.size(); i++) {
                    WheatItemModel wheatModel = seatItems.get(i);
                    if (wheatModel.userId == message.seat.userId) {
                        // If the reset seat is message.idx itself, the set below replaces it
                        // anyway.
                        wheatModel.reset();
                        //刷新
                        hideEmoji(i);
                        wheatAdapter.notifyItemChanged(i);
                    }
                    if (appProvider != null && appProvider.getUserId().equals("" + wheatModel.userId)) {
                        self = wheatModel;
                    }
                }
                seatItems.set(message.idx, message.seat);
                // When the local user takes a seat, the RTC role becomes broadcaster and the
                // callback is told.
                if (appProvider != null && appProvider.getUserId().equals("" + message.seat.userId)) {
                    self = message.seat;
                    // 自己上麦，分配权限
                    RtcVoiceManager.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    if (listener2 != null) {
                        listener2.onSeatOn(message.seat);
                        // Outside a session the user is simply seated. Inside one, this happens
                        // only if the user's role is the one reading, which also restarts the
                        // countdown.
                        if (VoiceRoomManager.roomSessionId <= 0) {
                            listener2.onUserSeated(Long.parseLong(appProvider.getUserId()));
                        } else if (flowModel != null && getSelfRoleId() == flowModel.roleId) {
                            startCountdown(findContentIndex(flowModel.contentId));
                            listener2.onUserSeated(Long.parseLong(appProvider.getUserId()));
                        }
                    }
                    // The transform button can appear only before the game begins.
                    // updateTransformVisibility also checks that the seat has a zipUrl.
                    if (flowModel == null || flowModel.contentId <= 0) {
                        // 更新 transform
                        updateTransformVisibility(true);
                    }
                }
                if (message.seat.host) {
                    // 房主在麦上
                    if (listener2 != null) {
                        // self is the local user's seat, or null when the local user is not
                        // seated.
                        listener2.onHostChanged(message.seat.url, message.seat.zipUrl, self);
                    }
                }
            }
        } else if (message.type == VoiceRoomMsgModel.OFF_SEAT) {
            if (message.seat != null) {
                // When the local user leaves a seat, the transform button is hidden, the RTC role
                // returns to audience, and the finish button is hidden if the user held the
                // reading role.
                if (appProvider != null && appProvider.getUserId().equals("" + message.seat.userId)) {
                    // 是自己下麦，下麦了禁止转换 Live2d
                    updateTransformVisibility(false);
                    // 改变权限
                    RtcVoiceManager.getInstance().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                    if (flowModel != null && flowModel.roleId == getSelfRoleId()) {
                        actionButton.setVisibility(View.GONE);
                    }
                    if (listener2 != null) {
                        listener2.onSeatOff();
                    }
                }
                // If the departing user was the recorded hostUserId, that value is cleared to 0.
                if (message.seat.userId == VoiceRoomManager.hostUserId) {
                    VoiceRoomManager.hostUserId = 0;
                }
                if (message.seat.host) {
                    if (listener2 != null) {
                        listener2.onHostLeft(message.leave_msg);
                    }
                }
            }
            hideEmoji(message.idx);
            // A host seat keeps its data after the host leaves. All other seats are reset.
            if (message.seat == null || !message.seat.host) {
                wheatItem.reset();
            }
        } else if (message.type == VoiceRoomMsgModel.LIVE_2D_CHANGE) {
            if (message.seat != null) {
                // A LIVE_2D_CHANGE message replaces the whole seat model with the updated one.
                seatItems.set(message.idx, message.seat);
            }
        }
        hideEmoji(message.idx);
        wheatAdapter.notifyItemChanged(message.idx);
        // 刷新剧本内容
        if (scriptAdapter != null) {
            scriptAdapter.updateFlow(flowModel, getSelfRoleId());
        }
        // 刷新房主麦位的麦克风状态
        if (isHostMode() && hostSeat.selfMike) {
            // Reapplied after every seat message, but only while the host seat reports selfMike.
            // The event tells other UI to update its mic indicator.
            RtcVoiceManager.getInstance().muteMic(hostSeat.selfMike);
            // 更新 UI
            RxBus.getInstance().post(new VisibilityHolder(hostSeat.selfMike));
        }
    }

    /**
     * Handles a full seat snapshot. It marks reconnection from model.free and stores the host
     * seat. In roomMode 0 it also sets up the local seat, admin and host-left state. It then
     * replaces the list and fetches the flow, so the flow is always processed against the new
     * seats.
     */
    @Override
    public void onWheatSeatsLoaded(WheatSeatModel model) {
        VoiceRoomManager.reconnecting = model.free;
        // Stores the host seat in the field and its userId in VoiceRoomManager.currentUserId in
        // one step.
        VoiceRoomManager.currentUserId = (hostSeat = model.hostSeat).userId;
        // 更新房主麦克风
        if (isHostMode()) {
            if (hostSeat.selfMike) {
                RtcVoiceManager.getInstance().muteMic(hostSeat.selfMike);
                RxBus.getInstance().post(new VisibilityHolder(hostSeat.selfMike));
            }
            if (listener2 != null) {
                listener2.onSeatOn(hostSeat);
            }
        }
        if (model.seats != null && !model.seats.isEmpty()) {
            if (appProvider != null && VoiceRoomManager.roomMode == 0) {
                for (WheatItemModel item : model.seats) {
                    if (item == null) {
                        continue;
                    }
                    if (item.admin) {
                        // Any seat flagged admin becomes hostUserId. If more than one seat is
                        // flagged, the last one wins.
                        VoiceRoomManager.hostUserId = item.userId;
                    }
                    if (appProvider.getUserId().equals("" + item.userId)) {
                        RtcVoiceManager.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                        // The mic stays muted if the seat is banned or the user muted it.
                        RtcVoiceManager.getInstance().muteMic(item.banMike || item.selfMike);
                        if (listener2 != null) {
                            listener2.onSeatOn(item);
                        }
                    }
                    // A host seat with status -1 is treated as the host having left.
                    if (item.host && item.status == -1 && listener2 != null) {
                        listener2.onHostLeft(model.leaveMsg);
                    }
                }
            }
            // 更新麦位数据
            seatItems.clear();
            // Only a non-empty snapshot replaces the list. An empty one keeps the old seats.
            seatItems.addAll(model.seats);
            wheatAdapter.notifyDataSetChanged();
        }
        loadPiaFlow();
    }

    private int findContentIndex(long contentId) {
        // Returns the index of the line with this id in scriptInfo.contents, or -1 when there is
        // no script or no match, including the id 0 of a game that has not begun.
        if (scriptInfo != null) {
            for (int i = 0; i < scriptInfo.contents.size(); i++) {
                if (scriptInfo.contents.get(i).contentId == contentId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Updates the avatar urls of the first seat held by userId and redraws only that seat.
     */
    public void updateSeatUrls(long userId, String url, String zipUrl) {
        if (seatItems == null || seatItems.isEmpty()) {
            return;
        }
        for (int i = 0, count = seatItems.size(); i < count; i++) {
            WheatItemModel item = seatItems.get(i);
            if (item != null && item.userId == userId) {
                item.url = url;
                item.zipUrl = zipUrl;
                hideEmoji(i);
                wheatAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int uid, int state, int reason, int elapsed) {
        ScriptLog.getInstance().info(VoiceNormalRoomWheatScene.class, "onRemoteAudioStateChanged:state=" + state + "，reason" + reason);
        // The mic state is updated on the view's thread, with reason passed as the second
        // argument.
        rootView.post(() -> updateMicStatus(uid, reason));
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Speaking indicators are updated on the view's thread, not in the RTC callback.
        rootView.post(() -> updateSpeakingState(speakers));
    }

    @Override
    public void onConnectionLost() {
        // After the base handling, the host sees the first-use camera tip.
        super.onConnectionLost();
        if (isHostMode()) {
            showCameraSyncDialog();
        }
    }

    @Override
    public void onLeaveChannel() {
        super.onLeaveChannel();
        // Stops the line timer so that it cannot finish a line after the channel has been left.
        cancelCountdown();
    }

    public void setPiaGameCallback(PiaGameCallback listener) {
        this.listener2 = listener;
    }

    /**
     * The transform button shows only when requested, when no line is playing, and when the local
     * seat, if any, has a zipUrl. A user without a seat is judged on game state alone.
     */
    public void updateTransformVisibility(boolean show) {
        if (transformView == null) {
            return;
        }
        findSelfSeat();
        boolean result = show;
        if (flowModel != null && flowModel.contentId > 0) {
            result = false;
        }
        if (findSelfSeat() != null && TextUtils.isEmpty(findSelfSeat().zipUrl)) {
            result = false;
        }
        transformView.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    /**
     * Game events for the host screen, on top of the base seat actions: seating, avatar playback,
     * host changes and departure, mic control and music readiness.
     */
    public interface PiaGameCallback extends WheatActionListener {
        void onUserSeated(long userId);

        void onPlayStart(long currentPia, long userId, String url, String zipUrl, String custom);

        void onHostChanged(String url, String zipUrl, WheatItemModel self);

        void onHostLeft(String leaveMsg);

        void setMicEnabled(boolean enable);

        void onBgmReady();
    }
}
