/*
 * Drives the seat strip of a voice room shown with Live2D avatars. Seat lists loaded by the base
 * scene and seat messages from the room update the shared seatItems list, with the host seat at
 * index 0 followed by the numbered seats. After each update the scene refreshes the RecyclerView
 * adapter, the page indicator, and the RTC role and mic state for the current user. A focused
 * seat, tracked as selfUserId, is set by seat events or a horizontal fling over the root layout,
 * falls back to currentWheat, and each change is reported through SeatListener. onWheat records
 * whether the current user holds a seat and controls the transform button; setSeatListener should
 * be called before seat data arrives, because focus changes call that listener.
 */
package com.syritec.voice.scenes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.IndicatorView;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.adapter.VoiceLive2dWheatAdapter;
import com.syritec.voice.event.FlagPairHolder;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.helper.SoupRoundHelper;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

public class VoiceLive2dRoomWheatScene extends BaseWheatScene {

    /**
     * Returns one scene per parent group and layout: instances are cached in a SparseArray stored
     * as a tag on parentGroup and keyed by the layout id, so a later call with the same parent
     * reuses the first instance and its context is only used when the scene is first built.
     */
    @NonNull
    public static VoiceLive2dRoomWheatScene getInstance(@NonNull ViewGroup parentGroup, @NonNull Context context) {
        SparseArray<BaseScene> scenes = (SparseArray<BaseScene>) parentGroup.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            parentGroup.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceLive2dRoomWheatScene baseScene = (VoiceLive2dRoomWheatScene) scenes.get(R.layout.scene_voice_live_room_wheat);
        if (baseScene == null) {
            baseScene = new VoiceLive2dRoomWheatScene(parentGroup, R.layout.scene_voice_live_room_wheat, context);
            scenes.put(R.layout.scene_voice_live_room_wheat, baseScene);
        }
        return baseScene;
    }

    private VoiceLive2dRoomWheatScene(ViewGroup parentGroup, int layoutId, Context context) {
        this(parentGroup, LayoutInflater.from(context).inflate(layoutId, parentGroup, false));
    }

    /**
     * Views are looked up and wired here, so the scene is ready to use once getInstance returns.
     */
    private VoiceLive2dRoomWheatScene(@NonNull ViewGroup parentGroup, @NonNull View view) {
        super(parentGroup, view);
        initViews();
    }

    /**
     * Adds focus callbacks to the base seat actions: onSeatSelected fires from selectSeat, and
     * onUserSelected fires when a host-level seat is applied in room mode 1.
     */
    public interface SeatListener extends WheatActionListener {
        void onSeatSelected(WheatItemModel model);

        void onUserSelected(long userId);
    }
    private SeatListener listener3;
    private ViewGroup rootLayout;
    private IndicatorView indicatorView;
    private LinearLayout changeTransformLayout;
    private View changeTransformView;
    private ImageView hideShowView;
    private TextView ownerLeaveText;
    /**
     * userId of the seat currently focused in the strip and highlighted by the adapter; 0 until a
     * seat is selected, and it can differ from the current user's own id.
     */
    private long selfUserId = 0;
    /**
     * True while the current user holds a seat; read by updateTransformVisibility and
     * receiveBandWheatEvent.
     */
    private boolean onWheat;

    public void setSeatListener(SeatListener listener) {
        this.listener3 = listener;
    }

    @Override
    protected void onWheatSeatsLoaded(WheatSeatModel model) {
        // Recomputed for each load; applySeatModel or the seat scan below may set it again.
        onWheat = false;
        VoiceRoomManager.reconnecting = model.free;
        if (model.hostSeat != null) {
            currentWheat = model.hostSeat;
            applySeatModel(model.hostSeat, model.leaveMsg);
        }
        // When the load carries no numbered seats, the previous seatItems list and the indicator
        // are left as they were.
        if (model.seats == null || model.seats.isEmpty()) {
            return;
        }
        // The host seat goes first even if it is null, so model.seats.get(k) ends up at index k +
        // 1; onRoomMessage and the empty-seat click rely on this offset.
        seatItems.clear();
        seatItems.add(model.hostSeat);
        seatItems.addAll(model.seats);

        // Only in normal mode: records the admin seat's user as hostUserId and, for the current
        // user's own seat, focuses it, switches the RTC client role to 1 and mutes the mic when
        // either the ban flag or the self-mute flag is set.
        if (appProvider != null && VoiceRoomManager.isNormalMode()) {
            for (WheatItemModel seatInfo : model.seats) {
                if (seatInfo == null) {
                    continue;
                }
                if (seatInfo.admin) {
                    VoiceRoomManager.hostUserId = seatInfo.userId;
                }
                if (appProvider.getUserId().equals(seatInfo.userId + "")) {
                    onWheat = true;
                    selectSeat(seatInfo);
                    RtcVoiceManager.getInstance().setClientRole(1);
                    RtcVoiceManager.getInstance().muteMic(seatInfo.banMike || seatInfo.selfMike);
                    if (listener3 != null) {
                        listener3.onSeatOn(seatInfo);
                    }
                }
            }
        }
        // If the current user has no seat, or the room is in owner mode, focus falls back to
        // getCurrentWheat().
        if ((!onWheat || VoiceRoomManager.isOwnerMode()) && listener3 != null){
            refreshSelfSeat();
        }
        // The indicator shows one dot per occupied seat, and the selected dot is the focused
        // user's position among them.
        indicatorView.setIndicatorCount(countOccupiedSeats());
        indicatorView.onPageSelected(pageIndexOfSelf());
        updateTransformVisibility();
        wheatAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a host-level seat: records its user as VoiceRoomManager.currentUserId and, in room
     * mode 1, treats the current user as seated, reports the seat, and mirrors a self-muted mic to
     * RTC and to RxBus subscribers. A status of -1 shows the owner-away banner with leaveMsg.
     */
    private void applySeatModel(WheatItemModel item, String leaveMsg) {
        if (item == null) {
            return;
        }
        VoiceRoomManager.currentUserId = item.userId;
        if (VoiceRoomManager.roomMode == 1) {
            showCameraSyncTip();
            onWheat = true;
            if (listener3 != null){
                listener3.onSeatOn(item);
                listener3.onUserSelected(item.userId);
            }
            if (item.selfMike) {
                RtcVoiceManager.getInstance().muteMic(item.selfMike);
                RxBus.getInstance().post(new VisibilityHolder(item.selfMike));
            }
        }
        showOwnerLeaveTip(item.status == -1, leaveMsg);
        wheatAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores null, so a swipe with no candidate and no currentWheat changes nothing; a non-null
     * model requires listener3 to be set.
     */
    private void selectSeat(WheatItemModel model) {
        if (model != null){
            listener3.onSeatSelected(model);
            updateSelfUserId(model.userId);
            indicatorView.onPageSelected(pageIndexOfSelf());
        }
    }

    private void refreshSelfSeat() {
        selectSeat(getCurrentWheat());
    }

    private void bindListeners() {
        // Horizontal flings over the root layout move focus between occupied seats; velocity is
        // ignored and only horizontal travel of more than 20 pixels counts.
        GestureDetector detector = new GestureDetector(rootView.getContext(), new GestureDetector.OnGestureListener() {
            private static final float SWIPE_THRESHOLD = 20f;

            // Returning true claims the gesture at ACTION_DOWN; the touch listener passes this
            // back, so later move and up events reach the detector and onFling can fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            // Right-to-left travel (start x minus end x above the threshold) focuses the next
            // seat, and left-to-right travel the previous one; for example, going from x=300 to
            // x=250 is 50 px to the left and selects nextAvailableSeat().
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {
                    selectSeat(nextAvailableSeat());
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {
                    selectSeat(previousAvailableSeat());
                    return true;
                }
                return false;
            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // Opens the Live2D transform screen through the app provider; nothing happens if no
        // provider is registered.
        ClickThrottler.setClickListener(changeTransformView, view -> {
            AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
            if (provider != null) {
                provider.toTransformVirtualPeople(rootView.getContext());
            }
        });
        ClickThrottler.setClickListener(hideShowView, view -> toggleTransformPanel());
    }

    /**
     * Called after seat applications and host-seat updates; shows nothing unless SoupRoundHelper
     * reports an active round, and resets that helper's state before the single-button dialog
     * appears.
     */
    private void showCameraSyncTip() {
        if (!SoupRoundHelper.isSoupRoundActive()) {
            return;
        }
        SoupRoundHelper.resetState();
        Context context = rootView.getContext();
        CommonAlertDialog.AlertBuilder builder = new CommonAlertDialog.AlertBuilder(context);
        builder.setTitleVisible(true)
                .setTitle(StringUtils.getString(R.string.dialog_default_tip))
                .setMessage(context.getString(R.string.permission_no_camera_sync_tip))
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(context.getString(R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> {
                    dialog.dismiss();
                });
        builder.create().show();
    }

    private void showOwnerLeaveTip(boolean show, String leaveMsg) {
        if (show) {
            // An empty or null leave message falls back to the default owner-away string.
            ownerLeaveText.setText(TextUtils.isEmpty(leaveMsg) ? StringUtils.getString(R.string.voice_room_master_leave_a_moment) : leaveMsg);
            ownerLeaveText.setVisibility(View.VISIBLE);
        } else {
            ownerLeaveText.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state of hideShowView records whether the panel is slid out: selected moves it
     * to x = -61 dp and unselected moves it back to x = 0, each over a 500 ms linear animation.
     */
    private void toggleTransformPanel() {
        if (hideShowView.isSelected()) {
            hideShowView.setSelected(false);
            changeTransformLayout.animate()
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(500)
                    .x(0)
                    .start();
        } else {
            hideShowView.setSelected(true);
            changeTransformLayout.animate()
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(500)
                    .x(-DimensionUtils.dpToPxInt(61))
                    .start();
        }
    }

    /**
     * Index of the focused user's entry in seatItems, or -1 if there is none; while selfUserId is
     * still 0, this matches the first seat whose userId is 0.
     */
    private int indexOfSelf() {
        if (seatItems == null || seatItems.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < seatItems.size(); i++) {
            if (seatItems.get(i) != null && seatItems.get(i).userId == selfUserId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts occupied entries (userId > 0) before the focused user's entry; for example, userIds
     * [5, 0, 9, 7] with selfUserId 7 give page 2. Returns 0 when the user is not found.
     */
    private int pageIndexOfSelf() {
        List<WheatItemModel> items = getWheatItems();
        int page = 0;
        for (int i = 0; i < items.size(); i++) {
            WheatItemModel item = items.get(i);
            if (item != null && item.userId == selfUserId) {
                return page;
            }
            if (item != null && item.userId > 0) {
                page++;
            }
        }
        return 0;
    }

    /**
     * Counts every non-zero userId, so the result can differ from the > 0 test used for pages and
     * swipes.
     */
    private int countOccupiedSeats() {
        int count = 0;
        for (WheatItemModel item : seatItems) {
            if (item != null && item.userId != 0) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Scans forward from the focused seat for the first occupied seat with status 0 that is not
     * the focused user, starting at index 0 when there is no focused seat (since -1 + 1 = 0);
     * falls back to currentWheat.
     */
    private WheatItemModel nextAvailableSeat() {
        int index = indexOfSelf();
        while (++index < seatItems.size() && index >= 0) {
            WheatItemModel model = seatItems.get(index);
            if (model == null || model.userId <= 0 || model.userId == selfUserId) {
                continue;
            }
            if (model.status == 0) {
                return model;
            }
        }
        return currentWheat;
    }

    /**
     * Backward version of nextAvailableSeat; with no focused seat it starts from the last index,
     * and it returns currentWheat when nothing qualifies, for example when focus is already at
     * index 0.
     */
    private WheatItemModel previousAvailableSeat() {
        int index = indexOfSelf();
        if (index == -1) {
            index = seatItems.size();
        }
        while (--index >= 0 && index < seatItems.size()) {
            WheatItemModel model = seatItems.get(index);
            if (model.status != 0) {
                continue;
            }
            if (model.userId <= 0 || model.userId == selfUserId) {
                continue;
            }
            return model;
        }
        return currentWheat;
    }

    private void initIndicator() {
        indicatorView = rootView.findViewById(R.id.indicator_view);
        indicatorView
                .setIndicatorRatio(1f)
                .setIndicatorRadius(4)
                .setIndicatorSpacing(8)
                .setIndicatorStyle(0)
                .setIndicatorColor(0x33FFFFFF);
    }

    /**
     * Handles the server reply to a seat application. It clears applyingWheat so another
     * application can be made, sends each returned text message to the room's chat room and passes
     * the sent messages to the base listener as received. When result.free is set, it also leaves
     * the RTC channel and rejoins the room with role 1.
     */
    @Override
    public void onApplyResult(ApplyWheatModel result) {
        VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
        if (result == null || room == null) {
            return;
        }
        applyingWheat = false;
        if (result.easeModMsgVoList != null && result.easeModMsgVoList.size() > 0) {
            List<EMMessage> messages = new ArrayList<>();
            for (EasyModeMsgModel msgModel : result.easeModMsgVoList) {
                EMMessage msg = VoiceRoomManager.sendTextMessage(room.chatRoomId, msgModel.msg, msgModel.ext);
                messages.add(msg);
            }
            if (listener != null) {
                listener.onMessagesReceived(messages);
            }
        }
        if (result.free) {
            RtcVoiceManager.getInstance().leaveChannel();
            RtcVoiceManager.getInstance().joinRoom(1, room.roomId);
        }
        showCameraSyncTip();
    }

    /**
     * The transform button is visible only while the current user holds a seat.
     */
    public void updateTransformVisibility() {
        if (changeTransformView == null) {
            return;
        }
        changeTransformView.setVisibility(onWheat ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies one seat event. msgModel.idx becomes a list position by adding 1 for the host slot,
     * so idx 0 updates seatItems[1]. Positions past the end of the list are ignored, and negative
     * positions (idx below -1) are treated as the host-level seat for ON_SEAT and OFF_SEAT.
     */
    @Override
    public void onRoomMessage(VoiceRoomMsgModel msgModel) {
        if (msgModel == null) {
            return;
        }
        WheatItemModel model = msgModel.seat;
        if (model == null) {
            return;
        }
        AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
        if (provider == null) {
            return;
        }

        int position = msgModel.idx + 1;
        if (position >= 0 && position < seatItems.size()) {
            WheatItemModel oldModel = seatItems.get(position);
            // An application stores the applicant on the target seat so the adapter can show it;
            // nothing else changes.
            if (msgModel.type == VoiceRoomMsgModel.SEAT_APPLY) {
                oldModel.replyLianMaiUserId = model.userId;
                oldModel.replyLianMaiAvatar = model.avatar;
                oldModel.replyLianMaiNick = model.nick;
            } else if (msgModel.type == VoiceRoomMsgModel.SEAT_REFUSE) {
                if (provider.getUserId().equals(oldModel.replyLianMaiUserId + "")) {
                    ToastUtils.show(TextUtils.isEmpty(msgModel.msgContent) ? StringUtils.getString(R.string.your_apply_of_mic_is_refused) : msgModel.msgContent);
                }
                oldModel.reset();
            } else if (msgModel.type == VoiceRoomMsgModel.ON_SEAT) {
                // A user moving seats is first cleared from the seat they held, so the same user
                // is not shown in both seats; the loop stops at the first match.
                for (int i = 0; i < seatItems.size(); i++) {
                    WheatItemModel seatModel = seatItems.get(i);
                    if (seatModel != null && seatModel.userId == model.userId) {
                        seatModel.reset();
                        hideEmoji(i);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                seatItems.set(position, model);
                // Only the current user's own seat changes the RTC role and onWheat; for anyone
                // else, focus is recalculated only if that user was the focused one.
                if (provider.getUserId().equals(model.userId + "")) {
                    RtcVoiceManager.getInstance().setClientRole(1);
                    onWheat = true;
                    selectSeat(model);
                    if (listener3 != null) {
                        listener3.onSeatOn(model);
                    }
                } else {
                    if (selfUserId == model.userId) {
                        refreshSelfSeat();
                    }
                }
                indicatorView.setIndicatorCount(countOccupiedSeats());
                indicatorView.onPageSelected(pageIndexOfSelf());
            } else if (msgModel.type == VoiceRoomMsgModel.OFF_SEAT) {
                // Leaving drops the current user to client role 2 and clears onWheat; a departing
                // host also clears hostUserId.
                if (provider.getUserId().equals(model.userId + "")) {
                    RtcVoiceManager.getInstance().setClientRole(2);
                    onWheat = false;
                    if (listener3 != null){
                        listener3.onSeatOff();
                    }
                }
                if (model.userId == VoiceRoomManager.hostUserId) {
                    VoiceRoomManager.hostUserId = 0;
                }
                hideEmoji(position);
                oldModel.reset();
                indicatorView.setIndicatorCount(countOccupiedSeats());
                indicatorView.onPageSelected(pageIndexOfSelf());
                // If the focused user left, focus falls back to getCurrentWheat().
                if (listener3 != null) {
                    if (selfUserId == model.userId) {
                        refreshSelfSeat();
                    }
                }
            }
            // Runs for every in-range type, including SEAT_APPLY, so the slot's emoji is cleared
            // and its row is rebound.
            hideEmoji(position);
            wheatAdapter.notifyItemChanged(position);
        } else if (position < 0 && msgModel.type == VoiceRoomMsgModel.ON_SEAT) {
            applySeatModel(model, "");
        } else if (position < 0 && msgModel.type == VoiceRoomMsgModel.OFF_SEAT) {
            // Marking status -1 makes applySeatModel show the owner-away banner with the event's
            // leave message.
            model.status = -1;
            applySeatModel(model, msgModel.leave_msg);
        }
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        ScriptLog.getInstance().info(VoiceLive2dRoomWheatScene.class, "onRemoteAudioStateChanged:state=" + width + "，reason" + height);
        rootView.post(() -> updateMicStatus(uid, height));
    }

    /**
     * Speaker volumes are applied on the UI thread through rootView.post.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        rootView.post(() -> updateSpeakingState(speakers));
    }

    /**
     * Copies the event's mic flags to the current user's seat (muted into selfMike, enabled into
     * banMike) and rebinds that row; appProvider.getUserId() must parse as a long. When no seat
     * matches and onWheat is still false, focus falls back to getCurrentWheat().
     */
    @Override
    protected void receiveBandWheatEvent(FlagPairHolder holder) {
        if (seatItems != null && !seatItems.isEmpty()){
            if (appProvider == null){
                return;
            }
            int size = seatItems.size();
            for (int i = 0; i < size; i++) {
                WheatItemModel temp = seatItems.get(i);
                if (temp == null){
                    continue;
                }
                if (temp.userId == Long.parseLong(appProvider.getUserId())){
                    onWheat = true;
                    temp.selfMike = holder.muted;
                    temp.banMike = holder.enabled;
                    hideEmoji(i);
                    refreshItem(i, temp);
                    break;
                }
            }
            if (!onWheat && listener3 != null){
                refreshSelfSeat();
            }
        }
        updateTransformVisibility();
    }

    /**
     * Order matters here: bindListeners uses rootLayout, changeTransformView and hideShowView, so
     * they are looked up before it runs.
     */
    public void initViews() {
        rootLayout = rootView.findViewById(R.id.cl_root);
        initIndicator();
        changeTransformLayout = (LinearLayout) findSceneView(R.id.ll_change_live2d_transform);
        changeTransformView = findSceneView(R.id.iv_change_live2d_transform);
        hideShowView = (ImageView) findSceneView(R.id.iv_hide_show_live2d_transform);
        ownerLeaveText = rootView.findViewById(R.id.tv_owner_leave);
        wheatRecyclerView = rootView.findViewById(R.id.rv_wheat);
        bindListeners();
        layoutManager = new LinearLayoutManager(rootView.getContext());
        wheatRecyclerView.setLayoutManager(layoutManager);
        wheatAdapter = new VoiceLive2dWheatAdapter(rootView.getContext(), seatItems);
        wheatRecyclerView.setAdapter(wheatAdapter);
        wheatAdapter.setListener(new BaseVoiceWheatAdapter.OnWheatSeatClickListener() {
            // Empty-seat taps start an application. They are refused in room mode 1 and while an
            // application is pending. Otherwise applyingWheat is set before the permission request
            // to block repeated taps, and applyPosition stores index - 1 to drop the host slot.
            @Override
            public void onEmptySeatClick(int index, WheatItemModel model) {
                VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
                if (model == null || room == null) {
                    return;
                }
                if (VoiceRoomManager.roomMode == 1) {
                    ToastUtils.show(StringUtils.getString(R.string.the_host_cannot_change_the_microphone_position));
                    return;
                }
                if (applyingWheat) {
                    ToastUtils.show(rootView.getContext().getString(R.string.str_apply_tips));
                    return;
                }
                applyingWheat = true;
                hideEmoji(applyPosition);
                VoiceLive2dRoomWheatScene.this.applyPosition = index - 1;
                // The application is sent only if microphone permission is among those granted; a
                // denial clears applyingWheat and shows the missing-audio-permission message.
                PermissionHelper.requestJoinLive2dRoom(rootView.getContext(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                        if (granted.contains(Manifest.permission.RECORD_AUDIO)) {
                            applyForWheat();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean quick) {
                        applyingWheat = false;
                        if (denied.contains(Manifest.permission.RECORD_AUDIO)) {
                            ToastUtils.show(rootView.getContext().getString(R.string.permission_no_audio));
                        }
                    }
                });
            }

            @Override
            public void onSeatClick(int index, WheatItemModel model) {
                if (listener3 != null){
                    listener3.onShowUserInfo(model);
                }
            }
        });
        // A newly inflated ImageView is not selected, so this first call marks it selected and
        // slides the panel to -61 dp.
        toggleTransformPanel();
    }

    /**
     * Moves focus to newId and refreshes everything derived from it: the indicator count and page,
     * the transform button, and the adapter's highlighted user with a full rebind.
     */
    public void updateSelfUserId(long newId) {
        this.selfUserId = newId;
        indicatorView.setIndicatorCount(countOccupiedSeats());
        indicatorView.onPageSelected(pageIndexOfSelf());
        updateTransformVisibility();
        VoiceLive2dWheatAdapter wheatAdapter = (VoiceLive2dWheatAdapter) this.wheatAdapter;
        wheatAdapter.setSelectedUserId(newId);
        wheatAdapter.notifyDataSetChanged();
    }
}
