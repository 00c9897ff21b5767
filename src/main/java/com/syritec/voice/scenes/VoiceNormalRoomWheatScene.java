/*
 * Drives the voice-room seat panel: a host area (avatar, frame, mute icon, nickname, sex icon,
 * leave notice, emoji overlay) plus a four-column seat grid backed by seatItems and a
 * VoiceNormalWheatAdapter. Seat data arrives as a full reload through onWheatSeatsLoaded and as
 * per-seat updates through onRoomMessage, where idx -2 addresses the host. Both paths switch the
 * local RTC client role and notify the WheatActionListener when the current user's own seat
 * changes. RTC callbacks are posted to rootView before they touch views, and they drive the
 * speaking ripple and per-seat mic state. Emojis aimed at the host's user id are shown on the host
 * overlay; all others are left to the base class.
 */
package com.syritec.voice.scenes;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.CustomRippleView;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.adapter.VoiceNormalWheatAdapter;
import com.syritec.voice.event.FlagPairHolder;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.LocalEmojiResultModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.support.image.ImageLoader;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/*
 * 轻声模式
 */
public class VoiceNormalRoomWheatScene extends BaseWheatScene implements VoiceEventListener {

    private CircleImageView ownerAvatar; //房主头像
    private CustomRippleView speakRipple; // 上麦说话视图
    private ImageView avatarFrame; //头像框
    private ImageView silenceIcon; //被禁麦
    private TextView ownerNick; //房主昵称
    private View ownerClick; //房主头像点击区域
    private TextView ownerLeave; //房主离开
    /**
     * Receives seat on/off and user-info requests; while it is null those notifications are
     * skipped.
     */
    private WheatActionListener listener4;
    private ImageView ownerEmoji;
    private ImageView ownerSex;
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel a pending hide before a new
     * emoji is shown or a new hide is posted.
     */
    private final Runnable hideOwnerEmoji = () -> ownerEmoji.setVisibility(View.GONE);

    /**
     * Inflates without attaching to the root (attachToRoot false), then hands the view to the
     * layout constructor.
     */
    private VoiceNormalRoomWheatScene(@NonNull ViewGroup context, int layoutRes, @NonNull Context appContext) {
        this(context, LayoutInflater.from(appContext).inflate(layoutRes, context, false));
    }

    private VoiceNormalRoomWheatScene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        super(sceneRoot, layout);
        // Views are looked up once here, after super has set rootView; every later callback
        // assumes these fields are filled.
        initViews();
    }

    @NonNull
    public static VoiceNormalRoomWheatScene obtain(@NonNull ViewGroup sceneRoot, @NonNull Context appContext) {
        // Scenes are cached in a SparseArray stored in the root's view tag, so repeated calls with
        // the same root return the existing scene instead of inflating again; the array is created
        // on first use.
        SparseArray<VoiceNormalRoomWheatScene> scenes = (SparseArray<VoiceNormalRoomWheatScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);

        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }

        // The fixed layout id is the cache key, so each root holds at most one scene of this
        // class.
        int layoutId = R.layout.scene_voice_normal_room_wheat;
        VoiceNormalRoomWheatScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }

        scene = new VoiceNormalRoomWheatScene(sceneRoot, layoutId, appContext);
        scenes.put(layoutId, scene);
        return scene;
    }

    @Override
    protected void receiveBandWheatEvent(FlagPairHolder holder) {
        super.receiveBandWheatEvent(holder);
        // Only in owner mode does the muted flag drive the host silence icon, and the ripple is
        // cancelled as well.
        if (VoiceRoomManager.isOwnerMode()) {
            silenceIcon.setVisibility(holder.muted ? View.VISIBLE : View.GONE);
            speakRipple.cancelRipple();
        }
    }

    @Override
    public void onLeaveChannel() {
        super.onLeaveChannel();
        // Cancels the ripple so it does not keep animating once channel audio has stopped.
        speakRipple.cancelRipple();
    }

    /**
     * 刷新房主信息
     *
     * @param owner     房主
     * @param leaveText 离开提示语
     */
    private void bindOwner(WheatItemModel owner, String leaveText) {
        // A null owner leaves all host views as they were.
        if (owner == null) {
            return;
        }
        // Also writes the host's id into the shared VoiceRoomManager.currentUserId, which other
        // readers of that field will see.
        VoiceRoomManager.currentUserId = owner.userId;
        GlideImageLoader.loadUrl(rootView.getContext(), ownerAvatar, owner.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        ImageLoader.loadImage(rootView.getContext(), owner.avatarFrame, avatarFrame, R.mipmap.tran);
        silenceIcon.setVisibility(owner.selfMike ? View.VISIBLE : View.GONE);

        //轻声模式下房主主动禁麦，同步麦克风状态
        if (VoiceRoomManager.roomMode == 1 && owner.selfMike) {
            // Only mutes here; when selfMike is false nothing is unmuted by this method.
            RtcVoiceManager.getInstance().muteMic(owner.selfMike);
            //广播禁麦事件
            RxBus.getInstance().post(new VisibilityHolder(owner.selfMike));
        }

        //昵称
        ownerNick.setText(TextUtils.isEmpty(owner.nick) ? "" : owner.nick);
        // The sex icon is selected only for sex value 2.
        ownerSex.setSelected(owner.sex == 2);
        //根据性别，修改说话效果颜色
        if (owner.sex == 1) {
            speakRipple.setColor(0x32C5FF);
        } else if (owner.sex == 2) {
            speakRipple.setColor(0xFFBFCE);
        } else {
            // Any value other than 1 or 2, including 0, passes -1 as the ripple color.
            speakRipple.setColor(-1);
        }

        // Only status -1 shows the leave notice; every other status hides it.
        if (owner.status == -1) {
            showOwnerLeave(leaveText);
        } else {
            ownerLeave.setVisibility(View.GONE);
        }
    }

    private void showOwnerLeave(String leaveText) {
        // A null or empty leaveText falls back to the default leave string, so the ON_SEAT path,
        // which passes "", gets the default text.
        String text = TextUtils.isEmpty(leaveText) ? StringUtils.getString(R.string.voice_room_master_leave_a_moment) : leaveText;
        ownerLeave.setText(text);
        ownerLeave.setVisibility(View.VISIBLE);
    }

    // 停止动画
    private void stopEmojiAnimation() {
        // Acts only when the host emoji holds an AnimationDrawable that is running; any other
        // drawable is left untouched.
        if (ownerEmoji != null && ownerEmoji.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) ownerEmoji.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void onApplyResult(ApplyWheatModel result) {
        // Each easeModMsgVoList entry is sent to the room's chat room, and the returned messages
        // are handed to listener together so they appear locally in one batch.
        if (VoiceRoomManager.roomInfo != null && result != null && result.easeModMsgVoList != null && result.easeModMsgVoList.size() > 0) {
            List<EMMessage> messages = new ArrayList<>();
            for (EasyModeMsgModel msg : result.easeModMsgVoList) {
                messages.add(VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, msg.msg, msg.ext));
            }
            if (listener != null) {
                listener.onMessagesReceived(messages);
            }
        }

        //重新加入语音频道
        if (VoiceRoomManager.roomInfo != null && result != null && result.free) {
            RtcVoiceManager.getInstance().leaveChannel();
            RtcVoiceManager.getInstance().joinRoom(1, VoiceRoomManager.roomInfo.roomId);
        }
    }

    @Override
    public List<WheatItemModel> getWheatItems() {
        // The host comes first, then the seats in order, so 8 seats give a 9-entry list;
        // currentWheat is added even when it is null.
        List<WheatItemModel> list = new ArrayList<>();
        list.add(currentWheat);
        list.addAll(seatItems);
        return list;
    }

    @Override
    public void onRoomMessage(VoiceRoomMsgModel message) {
        if (message == null) return;
        // 注意，房主的idx 是 -2
        if (message.idx >= 0 && message.idx < seatItems.size()) {
            WheatItemModel wheat = seatItems.get(message.idx);
            //记录连麦应答人
            if (message.type == VoiceRoomMsgModel.SEAT_APPLY) {
                // SEAT_APPLY only records who replied on that seat; the seat's own occupant is
                // unchanged.
                if (message.seat != null) {
                    wheat.replyLianMaiUserId = message.seat.userId;
                    wheat.replyLianMaiAvatar = message.seat.avatar;
                    wheat.replyLianMaiNick = message.seat.nick;
                }
                //拒绝事件，清除麦位信息
            } else if (message.type == VoiceRoomMsgModel.SEAT_REFUSE) {
                AppProviderIml app = ProviderRouter.findProvider(AppProviderIml.class);
                // The toast shows only for the user whose id matches replyLianMaiUserId as a
                // string; the seat is reset for everyone.
                if (app != null && app.getUserId().equals(wheat.replyLianMaiUserId + "")) {
                    ToastUtils.show(TextUtils.isEmpty(message.msgContent) ? StringUtils.getString(R.string.your_apply_of_mic_is_refused) : message.msgContent);
                }
                wheat.reset();
                //上麦
            } else if (message.type == VoiceRoomMsgModel.ON_SEAT) {
                if (message.seat != null) {
                    //清除该用户原先所在的麦位
                    for (int i = 0; i < seatItems.size(); i++) {
                        WheatItemModel wheats = seatItems.get(i);
                        if (wheats.userId == message.seat.userId) {
                            wheats.reset(); //清除掉原先上麦的人，以防出现重复上麦的情况
                            hideEmoji(i);
                            wheatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    AppProviderIml app = ProviderRouter.findProvider(AppProviderIml.class);
                    // When the current user takes a seat, the RTC client role becomes 1 and
                    // listener4 is told.
                    if (app != null && app.getUserId().equals(message.seat.userId + "")) {
                        //修改角色
                        RtcVoiceManager.getInstance().setClientRole(1);
                        if (listener4 != null) {
                            listener4.onSeatOn(message.seat);
                        }
                    }

                    // The list element itself is replaced by message.seat rather than updated
                    // field by field.
                    seatItems.set(message.idx, message.seat); //直接修改对应麦位
                }
                //下麦
            } else if (message.type == VoiceRoomMsgModel.OFF_SEAT) {
                AppProviderIml app = ProviderRouter.findProvider(AppProviderIml.class);
                if (message.seat != null) {
                    // When the current user leaves a seat, the role drops to 2 and listener4 is
                    // told.
                    if (app != null && app.getUserId().equals(message.seat.userId + "")) {
                        //修改角色
                        RtcVoiceManager.getInstance().setClientRole(2);
                        if (listener4 != null) {
                            listener4.onSeatOff();
                        }
                    }

                    // The recorded host id is cleared to 0 only when the leaving user is that
                    // host.
                    if (message.seat.userId == VoiceRoomManager.hostUserId) {
                        VoiceRoomManager.hostUserId = 0L;
                    }
                }

                // The emoji is hidden and the seat reset even when message.seat is null.
                hideEmoji(message.idx);
                wheat.reset();
            }
            // Every in-range message, SEAT_APPLY and unknown types included, refreshes that single
            // grid item.
            wheatAdapter.notifyItemChanged(message.idx);
        } else if (message.idx == -2) {
            //-2表示房主
            if (message.seat != null) {
                // Host messages without a seat are ignored; OFF_SEAT forces status -1 so the leave
                // notice always shows, with leave_msg or the default text.
                if (message.type == VoiceRoomMsgModel.ON_SEAT) {
                    bindOwner(message.seat, "");
                } else if (message.type == VoiceRoomMsgModel.OFF_SEAT) {
                    stopEmojiAnimation();
                    message.seat.status = -1;
                    bindOwner(message.seat, message.leave_msg);
                }
            }
        }
    }

    @Override
    protected void onWheatSeatsLoaded(WheatSeatModel result) {
        // A hostSeat replaces currentWheat and rebinds the host area; a null hostSeat keeps the
        // previous host.
        VoiceRoomManager.reconnecting = result.free;
        //房主信息
        AppProviderIml app = ProviderRouter.findProvider(AppProviderIml.class);
        if (result.hostSeat != null) {
            currentWheat = result.hostSeat;
            bindOwner(result.hostSeat, result.leaveMsg);
        }
        // A null or empty seat list returns before clearing, so the seats already shown stay on
        // screen.
        if (result.seats == null || result.seats.isEmpty()) {
            return;
        }
        if (app != null) {
            // Only in roomMode 0 are seats scanned: the last admin seat found sets hostUserId, and
            // the current user's seat sets role 1, mutes the mic if banMike or selfMike is set,
            // and notifies listener4.
            if (VoiceRoomManager.roomMode == 0) {
                for (WheatItemModel wheat : result.seats) {
                    if (wheat == null) {
                        continue;
                    }
                    if (wheat.admin) {
                        VoiceRoomManager.hostUserId = wheat.userId;
                    }
                    if (app.getUserId().equals(wheat.userId + "")) {
                        //修改角色
                        RtcVoiceManager.getInstance().setClientRole(1);
                        //同步麦克风静音状态
                        RtcVoiceManager.getInstance().muteMic(wheat.banMike || wheat.selfMike);
                        if (listener4 != null) {
                            listener4.onSeatOn(wheat);
                        }
                    }
                }
            }
        }
        // The grid list is replaced wholesale and fully redrawn; null entries skipped in the scan
        // are still added.
        seatItems.clear();
        seatItems.addAll(result.seats);
        wheatAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean interceptEmoji(long userId, @DrawableRes int resId, int num) {
        //房主自己发送/预览表情
        if (currentWheat != null && currentWheat.userId == userId) {
            ownerEmoji.setVisibility(View.VISIBLE);
            // No hide is posted on this path; any earlier pending hide is cancelled and the new
            // image replaces the old one.
            ownerEmoji.removeCallbacks(hideOwnerEmoji);
            ownerEmoji.setImageResource(resId);
            if (ownerEmoji.getDrawable() instanceof AnimationDrawable) {
                playEmojiAnimation(userId, num, (AnimationDrawable) ownerEmoji.getDrawable());
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean interceptEmojiResult(LocalEmojiResultModel model) {
        //房主发送/预览结果
        if (currentWheat != null && currentWheat.userId == model.userId) {
            ownerEmoji.setVisibility(View.VISIBLE);
            ownerEmoji.setImageDrawable(model.drawable);
            // Each result cancels any pending hide and posts its own hide after 3000 ms.
            ownerEmoji.removeCallbacks(hideOwnerEmoji);
            ownerEmoji.postDelayed(hideOwnerEmoji, 3000L);
            return true;
        }
        return false;
    }

    /**
     * Called only from the constructor; layoutManager, wheatRecyclerView and wheatAdapter are
     * fields of the base class.
     */
    public void initViews() {
        ownerAvatar = rootView.findViewById(R.id.iv_room_owner_avatar);
        speakRipple = rootView.findViewById(R.id.iv_speak);
        avatarFrame = rootView.findViewById(R.id.iv_frame);
        silenceIcon = rootView.findViewById(R.id.iv_silence);
        ownerNick = rootView.findViewById(R.id.tv_owner_nick);
        ownerLeave = rootView.findViewById(R.id.tv_owner_leave);
        ownerEmoji = rootView.findViewById(R.id.iv_owner_emoji);
        ownerSex = rootView.findViewById(R.id.iv_owner_sex);

        ownerClick = rootView.findViewById(R.id.view_owner_click);
        // Clicks are throttled and do nothing until a host seat has been loaded and a listener is
        // set.
        ClickThrottler.setClickListener(ownerClick, v -> {
            if (currentWheat != null) {
                if (listener4 != null) {
                    listener4.onShowUserInfo(currentWheat);
                }
            }
        });
        wheatRecyclerView = rootView.findViewById(R.id.rv_wheat);
        //默认四列
        layoutManager = new GridLayoutManager(rootView.getContext(), 4);
        wheatRecyclerView.setLayoutManager(layoutManager);
        wheatRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, first row included, gets a 15 dp top offset.
                outRect.top = DimensionUtils.dpToPxInt(15);
            }
        });
        // The adapter shares the seatItems list, so later clear, addAll and set calls are what the
        // grid shows after each notify.
        wheatAdapter = new VoiceNormalWheatAdapter(rootView.getContext(), seatItems);
        wheatRecyclerView.setAdapter(wheatAdapter);
        wheatAdapter.setListener(new BaseVoiceWheatAdapter.OnWheatSeatClickListener() {
            @Override
            public void onEmptySeatClick(int idx, WheatItemModel wheat) {
                if (wheat != null && VoiceRoomManager.roomInfo != null) {
                    //房主不能切换麦位
                    if (VoiceRoomManager.roomMode == 1) {
                        ToastUtils.show(StringUtils.getString(R.string.the_host_cannot_change_the_microphone_position));
                        return;
                    }

                    //正在申请
                    if (applyingWheat) {
                        ToastUtils.show(rootView.getContext().getString(R.string.str_apply_tips));
                        return;
                    }
                    applyingWheat = true;
                    // Hides the emoji on the previously applied seat before recording the new
                    // index.
                    hideEmoji(applyPosition);
                    applyPosition = idx;
                    PermissionHelper.requestJoinRoom(rootView.getContext(), new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            applyingWheat = false;
                            ToastUtils.show(rootView.getContext().getString(R.string.permission_no_audio));
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean never) {
                            applyForWheat();
                        }
                    });
                }
            }

            @Override
            public void onSeatClick(int idx, WheatItemModel wheat) {
                //用户操作麦位
                if (listener4 != null) {
                    listener4.onShowUserInfo(wheat);
                }
            }
        });
    }

    @Override
    public void onWarning(int warn) {
        // Only logs the warn value.
        ScriptLog.getInstance().info(VoiceNormalRoomWheatScene.class, "onFirstLocalAudioFramePublished:elapsed=" + warn);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        // width and height are treated as audio state and reason; view work is posted to the UI
        // thread through rootView.
        ScriptLog.getInstance().info(VoiceNormalRoomWheatScene.class, "onRemoteAudioStateChanged:state=" + width + "，reason" + height);
        rootView.post(() -> {
            if (currentWheat != null && currentWheat.userId == uid) {
                // For the host in roomMode 0, reason 5 shows the silence icon and stops the
                // ripple, and any other reason hides the icon; in other modes host events change
                // nothing.
                if (VoiceRoomManager.roomMode == 0) {
                    //reason 5 为远端静音
                    if (height == 5) {
                        silenceIcon.setVisibility(View.VISIBLE);
                        speakRipple.stopRipple();
                    } else {
                        silenceIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                // Events for any other uid update that seat's mic state.
                updateMicStatus(uid, height);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos, int totalVolume) {
        // Posted to rootView because views are touched; updateSpeakingState runs even when no host
        // is loaded.
        rootView.post(() -> {
            if (currentWheat != null) {
                if (speakerInfos != null && speakerInfos.length > 0) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : speakerInfos) {
                        //轻声房检查自己的说话状态，自己的uid为0
                        if (VoiceRoomManager.roomMode == 1) {
                            // In roomMode 1 the local speaker reports uid 0, so the ripple follows
                            // that entry; the first match ends the loop, and with no match the
                            // ripple keeps its state.
                            if (info.uid == 0) {
                                if (info.volume > 0) {
                                    speakRipple.startRipple();
                                } else {
                                    speakRipple.stopRipple();
                                }
                                break;
                            }
                        } else {
                            // In other modes the ripple follows the entry whose uid equals the
                            // host's userId; volume 0 stops it.
                            if (info.uid == currentWheat.userId) {
                                if (info.volume > 0) {
                                    speakRipple.startRipple();
                                } else {
                                    speakRipple.stopRipple();
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // A null or empty speaker array stops the host ripple.
                    speakRipple.stopRipple();
                }
            }
            updateSpeakingState(speakerInfos);
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int oldState, int newState, int code) {
        // Only logs the channel and state change.
        ScriptLog.getInstance().info(VoiceNormalRoomWheatScene.class, "onAudioPublishStateChanged:channel=" + channel + "，oldState=" + oldState + "，newState=" + newState);
    }

    public void setWheatActionListener(WheatActionListener listener) {
        // Only one listener is kept; a new call replaces it, and null disables the notifications.
        this.listener4 = listener;
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        // After base cleanup, stops the host animation and hides the emoji on every seat index.
        super.onDestroy(owner);
        stopEmojiAnimation();
        if (seatItems != null && !seatItems.isEmpty()) {
            int count = seatItems.size();
            for (int i = 0; i < count; i++) {
                hideEmoji(i);
            }
        }
    }
}
