/*
 * Base scene for a voice room's seat grid. It keeps seatItems in the same order as the
 * RecyclerView's adapter positions, so seat index i is always looked up through findViewHolder(i).
 * start() reaches onConnectionLost, which fetches the seats from the server and hands them to
 * onWheatSeatsLoaded, registers with EventBus and adds the scene as an RTC listener. Volume, mute
 * and mute-event callbacks then change flags on the seat models and redraw only the affected
 * holders. release() goes through onLeaveChannel, which undoes those registrations and resets
 * every seat. Emojis run as an animation, then a chosen still frame, then a delayed hide, all
 * timed by EmojiHandler.
 */
package com.syritec.voice.scenes;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.calnelor.live2d.JniBridgeJava;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.event.FlagPairHolder;
import com.syritec.voice.http.request.GetWheatSeat;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.LocalEmojiResultModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventDispatcher;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;

import io.agora.rtc.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 麦位生命周期基类
 */
public abstract class BaseWheatScene extends BaseScene implements VoiceEventListener {
    /**
     * findViewHolder dereferences this, so it must be set before any seat refresh, emoji or mic
     * update runs.
     */
    protected RecyclerView.LayoutManager layoutManager;

    protected BaseVoiceWheatAdapter wheatAdapter;

    protected final List<WheatItemModel> cachedWheatItems = new ArrayList<>();

    /**
     * Index i must match adapter position i, because every loop here passes its index straight to
     * findViewHolder. The list itself is handed out by getWheatItemList and getWheatItems.
     */
    protected final List<WheatItemModel> seatItems = new ArrayList<>();
    /**
     * Sent once the emoji animation has run, to swap in the chosen still frame.
     */
    public static final int MSG_SHOW_EMOJI = 1;

    /**
     * Sent 3 s after the still frame is shown, to hide it again.
     */
    public static final int MSG_HIDE_EMOJI = 2;

    /**
     * Created lazily on the first showEmoji call.
     */
    protected EmojiHandler emojiHandler;

    protected MessageListener listener;
    protected     WheatItemModel currentWheat;
    protected RecyclerView wheatRecyclerView;
    /**
     * Seat position sent by applyForWheat.
     */
    protected  int applyPosition;
    /**
     * Both outcomes of applyForWheat clear this flag, so a new request can follow.
     */
    protected     boolean applyingWheat;
    /**
     * Looked up once when the scene is built; onResume looks it up again if it was null.
     */
    AppProviderIml   appProvider = ProviderRouter.findProvider(AppProviderIml.class);
    public BaseWheatScene(@NonNull @NotNull ViewGroup viewGroup, @NonNull @NotNull View view) {
        super(viewGroup, view);
    }

    /**
     * 麦位信息加载完毕回调
     */
    protected abstract void onWheatSeatsLoaded(WheatSeatModel wheatSeatModel);


    public abstract void onRoomMessage(VoiceRoomMsgModel msgModel);


    public abstract void onApplyResult(ApplyWheatModel result);


    public interface WheatCallback {
        /**
         * 添加或更新座位信息
         */
        void onWheatUpdated(WheatItemModel model);

        /**
         * 移除用户座位信息
         */
        void onWheatRemoved(WheatItemModel model);

        /**
         * 清空座位
         */
        void onWheatCleared();
    }

    /**
     * What the room does when a seat is tapped (shows that user's card) and when the user takes
     * or leaves a seat.
     */
    public interface WheatActionListener {
        void onShowUserInfo(WheatItemModel model);

        void onSeatOn(WheatItemModel model);

        void onSeatOff();
    }

    /**
     * Loads the seats and follows the room's events while the scene is shown.
     */
    public void start() {
        // Dropping any earlier registration first means onConnectionLost re-adds this scene from a
        // clean state when start is called again.
        RtcVoiceManager.getInstance().removeListener(this);
        onConnectionLost();
    }

    /**
     * Stops following the room's events when the scene is hidden or the room closes.
     */
    public void release() {
        // Shares its teardown with the RTC leave callback, so leaving the channel and hiding the
        // scene reset the seats the same way.
        onLeaveChannel();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 显示表情
     */
    public void showEmoji(long userId, @DrawableRes int emojiId, int index) {
        // Handler() binds to the Looper of the calling thread, so the first showEmoji call fixes
        // the thread that later runs the show and hide messages.
        if (emojiHandler == null) {
            emojiHandler = new EmojiHandler(this);

        }
        // A subclass that returns true takes over the emoji completely and no seat is touched.
        if (interceptEmoji(userId, emojiId, index)) {
            return;
        }
        if (seatItems == null || seatItems.isEmpty()) {
            return;
        }
        int len = seatItems.size();
        // The user may hold more than one seat, so the loop continues past a match and animates
        // every seat holding that user. Seats that are scrolled off screen have no holder and are
        // skipped.
        for (int i = 0; i < len; i++) {
            WheatItemModel item = seatItems.get(i);
            if (item == null) {
                continue;
            }
            if (item.userId == userId) {
                BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(i);
                if (holder != null) {
                    holder.emojiView.setImageResource(emojiId);
                    holder.emojiView.setVisibility(View.VISIBLE);
                    Drawable emojiDrawable = holder.emojiView.getDrawable();
                    // A drawable that is not an AnimationDrawable stays on screen as set, with no
                    // still frame or timed hide.
                    if (emojiDrawable instanceof AnimationDrawable) {
                        playEmojiAnimation(userId, index, (AnimationDrawable) emojiDrawable);
                    }
                }
            }
        }
    }

    /**
     * 拦截表情
     */
    public boolean interceptEmoji(long userId, @DrawableRes int emojiId, int index) {
        return false;
    }

    protected void playEmojiAnimation(long userId, int index, AnimationDrawable animationDrawable) {
        // 200 ms is allowed for each frame, so an 8-frame animation posts the still-frame message
        // after 1600 ms.
        long duration = 200 * animationDrawable.getNumberOfFrames();
        animationDrawable.start();
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_EMOJI;
        // 帧序号从 1 开始，越界时取第一帧
        if (index < 1 || index > animationDrawable.getNumberOfFrames()) {
            index = 1;
        }

        ScriptLog.getInstance().debug(VoiceNormalRoomWheatScene.class, "total=" + animationDrawable.getNumberOfFrames() + ",index=" + index);
        // index counts from 1, so index 3 shows getFrame(2). An out-of-range index such as 0 or 9
        // on 8 frames falls back to getFrame(0).
        msg.obj = new LocalEmojiResultModel(userId, animationDrawable.getFrame(index - 1));
        emojiHandler.sendMessageDelayed(msg, duration);
    }

    /**
     * 隐藏表情
     */
    protected void hideEmoji(int position) {
        // Positions not laid out on screen have no holder and are skipped.
        BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(position);
        if (holder == null) {
            return;
        }
        ImageView emojiView = holder.emojiView;
        if (emojiView == null) {
            return;
        }

        Drawable emojiDrawable = emojiView.getDrawable();

        // Only an AnimationDrawable is stopped and hidden. A still frame set by EmojiHandler stays
        // visible until that handler's own hide message runs.
        if (emojiDrawable instanceof AnimationDrawable) {
            AnimationDrawable emojiAnimation = (AnimationDrawable) emojiDrawable;
            if (emojiAnimation.isRunning()) {
                emojiAnimation.stop();
            }
            emojiView.setVisibility(View.GONE);
        }
    }


    /**
     * Hook for subclasses: returning true stops the still frame from being shown and skips its 3 s
     * hide.
     */
    protected boolean interceptEmojiResult(LocalEmojiResultModel result) {
        return false;

    }

    private void refreshSeatMic(int position, WheatItemModel wheatItem) {
        BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(position);
        if (holder != null) {
            // A ban overrides everything else: the ripple stops and the silence icon shows even
            // while the user is talking.
            if (wheatItem.banMike) {
                holder.speakRipple.stopRipple();
                holder.silenceIcon.setVisibility(View.VISIBLE);
            } else {
                holder.silenceIcon.setVisibility(wheatItem.selfMike ? View.VISIBLE : View.GONE);
                // When the user is speaking and not banned, the ripple replaces the self-mute
                // icon, even if selfMike is set.
                if (wheatItem.isSpeaking) {
                    holder.silenceIcon.setVisibility(View.GONE);
                    holder.speakRipple.startRipple();
                } else {
                    holder.speakRipple.stopRipple();
                }
            }
        }
    }

    /**
     * Runs the two timed steps of an emoji: MSG_SHOW_EMOJI swaps in the still frame and schedules
     * MSG_HIDE_EMOJI, which hides it. The seat list is read from sceneRef, while
     * interceptEmojiResult and findViewHolder are called on the enclosing scene.
     */
    protected class EmojiHandler extends Handler {
        private final WeakReference<BaseWheatScene> sceneRef;

        public EmojiHandler(BaseWheatScene normalRoomScene) {
            super();
            this.sceneRef = new WeakReference<>(normalRoomScene);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // When the referenced scene has already been collected, the message is dropped.
            BaseWheatScene      scene= sceneRef.get();
            if(scene == null){
                return;
            }
            LocalEmojiResultModel result = (LocalEmojiResultModel) msg.obj;
            if (result == null) {
                return;
            }
            List<WheatItemModel> wheatItemList =   scene.seatItems;
            if(wheatItemList.isEmpty()){
                return;
            }
            if (msg.what == MSG_SHOW_EMOJI) {
                //显示表情
                if (interceptEmojiResult(result)) {
                    return;
                }
                // As in showEmoji, every seat holding the user gets the frame, and each one
                // schedules its own hide.
                int length = wheatItemList.size();
                for (int i = 0; i < length; i++) {
                    WheatItemModel wheatItem = wheatItemList.get(i);
                    if (wheatItem == null) {
                        continue;
                    }
                    if (wheatItem.userId != result.userId) {
                        continue;
                    }
                    BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(i);
                    if (holder == null) {
                        continue;
                    }
                    holder.emojiView.setVisibility(View.VISIBLE);
                    holder.emojiView.setImageDrawable(result.drawable);
                    Message message = Message.obtain();
                    message.what = MSG_HIDE_EMOJI;
                    // The same result object is reused so the hide branch can compare drawables by
                    // identity.
                    message.obj = result;
                    sendMessageDelayed(message, 3 * 1000);
                }
            } else if (msg.what == MSG_HIDE_EMOJI) {
                //隐藏表情
                int length = wheatItemList.size();
                for (int i = 0; i < length; i++) {
                    WheatItemModel wheatItem = wheatItemList.get(i);
                    if (wheatItem == null) {
                        continue;
                    }
                    if (wheatItem.userId != result.userId) {
                        continue;
                    }
                    BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(i);
                    // A later emoji of the same user has replaced this frame; its own hide follows.
                    if (holder == null || holder.emojiView.getDrawable() != result.drawable) {
                        continue;
                    }
                    holder.emojiView.setVisibility(View.GONE);
                }
            }
        }
    }


    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////实现VoiceEventListener//////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void onWarning(int warn) {
        // Plain RTC callbacks are passed to VoiceEventDispatcher together with this scene. Only
        // errors, mute changes and leaving the channel are handled here directly.
        VoiceEventDispatcher.dispatchWarning(this, warn);
    }

    @Override
    public void onError(int err) {
        LogUtils.e(err);

        // RTC callbacks may arrive off the main thread, so the rejoin check runs on the UI thread
        // of the activity that owns the root view.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error triggers a rejoin only when the engine reports it is not joined and
                // room info is still present. The rejoin uses the current room mode and room id.
                if (RtcVoiceManager.getInstance().isJoined()) {
                    return;
                }
                if (VoiceRoomManager.roomInfo == null) {
                    return;
                }
                RtcVoiceManager.getInstance().joinRoom(VoiceRoomManager.roomMode, VoiceRoomManager.roomInfo.roomId);

            }
        });

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed, int ttt) {
        VoiceEventDispatcher.dispatchJoinChannelSuccess(this, channel, uid, elapsed, ttt);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        VoiceEventDispatcher.dispatchRejoinChannelSuccess(this, channel, uid, elapsed);
    }

    @Override
    public void onLeaveChannel() {
        // Also reached through release(). It undoes the registrations made in onConnectionLost,
        // and EventBus is unregistered only when registered.
        RxBus.getInstance().unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (seatItems != null && !seatItems.isEmpty()) {
            for (int i = 0; i < seatItems.size(); i++) {
                BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(i);
                if (holder != null) {
                    // cancelRipple is used here rather than stopRipple, for teardown.
                    holder.speakRipple.cancelRipple();
                }
                WheatItemModel item = seatItems.get(i);
                if (item != null) {
                    // Setting userId to 0 makes updateSpeakingState skip the seat, and no real
                    // user id matches it in mute or emoji lookups.
                    item.userId = 0L;
                    item.isSpeaking = false;
                }
                hideEmoji(i);
            }
        }
        RtcVoiceManager.getInstance().removeListener(this);
    }


    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        VoiceEventDispatcher.dispatchRtcStats(this, stats);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality) {
        VoiceEventDispatcher.dispatchUserOffline(this, uid, txQuality);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        VoiceEventDispatcher.dispatchUserJoined(this, uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        VoiceEventDispatcher.dispatchUserOffline(this, uid, reason);
    }

    @Override
    public void onUserMuteAudio(final int uid, final int muted) {
        // As in onError, this hops to the UI thread and rejoins the room when the engine is not
        // joined and room info exists.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!RtcVoiceManager.getInstance().isJoined()) {
                    if (VoiceRoomManager.roomInfo != null) {
                        RtcVoiceManager.getInstance().joinRoom(VoiceRoomManager.roomMode, VoiceRoomManager.roomInfo.roomId);

                    }
                }

                LogUtils.e(uid);


            }
        });
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        VoiceEventDispatcher.dispatchVideoSizeChanged(this, uid, width, height, rotation);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        VoiceEventDispatcher.dispatchAudioVolumeIndication(this, speakers, totalVolume);
    }

    @Override
    public void onLocalPublishFallback(String channel, int size, int state) {
        VoiceEventDispatcher.dispatchLocalPublishFallback(this, channel, size, state);
    }

    /**
     * 更新麦克风状态
     */
    protected void updateMicStatus(int uid, int status) {
        // The loop covers every seat holding uid. The int uid is widened to long for the
        // comparison with the seat's user id.
        if (seatItems == null || seatItems.isEmpty()) {
            return;
        }
        int length = seatItems.size();
        for (int i = 0; i < length; i++) {
            WheatItemModel model = seatItems.get(i);
            if (model == null) {
                continue;
            }
            if (model.userId != uid) {
                continue;
            }
            // Status 5 sets both the ban and self-mute flags and forces the seat silent. Any other
            // status clears both flags. For example, status 5 then status 0 ends with an unmuted
            // seat whose speaking flag is left as it was.
            model.banMike = status == 5;
            model.selfMike = status == 5;
            if (status == 5) {
                model.isSpeaking = false;
            }
            refreshSeatMic(i, model);

        }

    }

    public void setMessageListener(MessageListener listener) {

        this.listener = listener;
    }

    /**
     * Runs on the main thread for each posted FlagPairHolder while the scene is registered in
     * onConnectionLost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseReceiveBandWheatEvent(FlagPairHolder mutePair) {
        if (seatItems == null || seatItems.isEmpty()) {
            return;
        }
        int length = seatItems.size();
        for (int i = 0; i < length; i++) {
            WheatItemModel wheatItem = seatItems.get(i);
            if (wheatItem == null) {
                continue;
            }
            // Only seats holding the logged-in user change: muted becomes selfMike and enabled
            // becomes banMike. refreshItem then hides any emoji and rebinds the whole holder. The
            // provider's user id is parsed to a long for each seat checked.
            if (wheatItem.userId == Long.parseLong(appProvider.getUserId())) {
                wheatItem.selfMike = mutePair.muted;
                wheatItem.banMike = mutePair.enabled;
                refreshItem(i, wheatItem);
            }
        }

        // The subclass hook runs after the base seats are updated, even when no seat matched.
        receiveBandWheatEvent(mutePair);
    }

    /**
     * Empty by default; subclasses override it to react to the same event.
     */
    protected void receiveBandWheatEvent(FlagPairHolder mutePair) {

    }

    /**
     * 更新麦位说话状态
     */
    protected void updateSpeakingState(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (seatItems == null || seatItems.isEmpty()) {
            return;
        }
        int length = seatItems.size();
        for (int i = 0; i < length; i++) {
            WheatItemModel item = seatItems.get(i);
            if (item == null) {
                continue;
            }
            // Empty seats (userId 0 or below) keep whatever state they have.
            if (item.userId <= 0) {
                continue;
            }
            // An empty or null speaker report marks every occupied seat as silent.
            if (speakers == null || speakers.length <= 0) {
                item.isSpeaking = false;
                refreshSeatMic(i, item);
                continue;
            }
            // The loop stops at the first matching entry. A seat with no matching entry keeps its
            // previous speaking state.
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                if (speaker.uid == item.userId) {
                    item.isSpeaking = speaker.volume <= 0 ? false : true;
                    refreshSeatMic(i, item);
                    break;
                } else if (speaker.uid == 0) {
                    // uid 为 0 表示本地用户
                    if(appProvider != null){
                        // A uid-0 entry applies only to the seat of the logged-in user. For any
                        // other seat the search moves on to the next entry.
                        if(item.userId==Long.parseLong(appProvider.getUserId())){
                            item.isSpeaking = speaker.volume <= 0 ? false : true;
                            // Volumes of 10 or less count as silence for the mouth. Above that the
                            // value is doubled in int math and then divided by 255.0: volume 51
                            // gives 102/255.0 = 0.4, and volume 255 gives 2.0.
                            if (speaker.volume > 10) {
                                JniBridgeJava.nativeSyncUpdateVolumeMouth((float) (speaker.volume * 2 / 255.0));
                            } else {
                                JniBridgeJava.nativeSyncUpdateVolumeMouth(0.0F);
                            }
                            refreshSeatMic(i, item);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Retries the provider lookup that may have failed when the field was first set.
     */
    @Override
    protected void onResume(@NonNull @NotNull LifecycleOwner owner) {
        super.onResume(owner);
        if(appProvider==null){
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        }
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Stops and hides any running emoji animation on seats still laid out.
        if (seatItems != null && !seatItems.isEmpty()) {
            int size = seatItems.size();
            for (int i = 0; i < size; i++) {
                hideEmoji(i);
            }
        }
    }

    public void setWheatAdmin(long userId,boolean isAdmin){
        // Ids of 0 or below are ignored, since cleared seats carry userId 0 and would otherwise
        // all match.
        if(userId<=0){
            return;
        }
        List<WheatItemModel> wheatItems  = getWheatItemList();
        if(wheatItems==null||wheatItems.isEmpty()){
            return;
        }
        int size = wheatItems.size();
        for(int i=0;i<size;i++){
            WheatItemModel wheatItem = wheatItems.get(i);
            if(wheatItem==null){
                continue;
            }
            // Every seat holding the user is updated and fully rebound.
            if(wheatItem.userId==userId){
                wheatItem.admin=isAdmin;
                refreshItem(i,wheatItem);

            }
        }

    }

    /**
     * Hiding the emoji first stops a running animation before bind redraws the holder. Off-screen
     * positions change only in the model.
     */
    protected void refreshItem(int position, WheatItemModel wheatItem) {
        hideEmoji(position);
        BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = findViewHolder(position);
        if (holder != null) {
            holder.bind(rootView.getContext(), wheatItem);

        }
    }

    /**
     * When currentWheat holds no seat this returns false without scanning the list. Otherwise it
     * checks currentWheat first, then every seat. Ids are matched as decimal strings against the
     * provider's user id.
     */
    public boolean isSelfSeated() {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider == null) {
            return false;
        }
        WheatItemModel item = getCurrentWheat();
        if (getCurrentWheat() == null) {
            return false;
        }
        if (String.valueOf(item.userId).equals(appProvider.getUserId())) {
            return true;
        }
        boolean seated = false;
        for (WheatItemModel itemModel : getWheatItemList()
        ) {
            if (String.valueOf(itemModel.userId).equals(appProvider.getUserId())) {
                seated = true;
                break;
            }

        }


        return seated;
    }

    protected   <T extends View> T findSceneView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Works like isSelfSeated, but scans seatItems directly and also counts a seat whose
     * replyLianMaiUserId is the logged-in user. Zero ids are skipped so empty seats never match.
     */
    public boolean isOnWheat() {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider == null) {
            return false;
        }
        WheatItemModel item = getCurrentWheat();
        if (getCurrentWheat() == null) {
            return false;
        }
        if (String.valueOf(item.userId).equals(appProvider.getUserId())) {
            return true;
        }
        boolean seated = false;
        for (WheatItemModel itemModel : seatItems
        ) {
            if (0 != itemModel.replyLianMaiUserId && String.valueOf(itemModel.replyLianMaiUserId).equals(appProvider.getUserId())) {
                seated = true;
                break;
            }

            if (0 != itemModel.userId && String.valueOf(itemModel.userId).equals(appProvider.getUserId())) {
                seated = true;
                break;
            }

        }

        return seated;
    }


    public BaseVoiceWheatAdapter.VoiceWheatViewHolder findViewHolder(int position) {
        // findViewByPosition gives null for positions not currently laid out, so callers must
        // handle null. The cast assumes every child of wheatRecyclerView uses
        // VoiceWheatViewHolder.
        View view = layoutManager.findViewByPosition(position);
        BaseVoiceWheatAdapter.VoiceWheatViewHolder holder = null;
        if (view == null) {
            return null;
        }
        holder = (BaseVoiceWheatAdapter.VoiceWheatViewHolder) wheatRecyclerView.getChildViewHolder(view);

        return holder;
    }

    public WheatItemModel getCurrentWheat() {
        return currentWheat;
    }

    public List<WheatItemModel> getWheatItemList() {
        return seatItems;
    }

    public List<WheatItemModel> getWheatItems() {
        return seatItems;
    }

    protected  boolean isHostMode() {
        return VoiceRoomManager.roomMode == 1;
    }


    protected void loadWheatSeats() {
        // Without room info no request is sent, and onWheatSeatsLoaded is not called.
        if (VoiceRoomManager.roomInfo == null) {
            return;
        }
        GetWheatSeat request = new GetWheatSeat(VoiceRoomManager.roomInfo.roomId);
        request.getNetFlowable()
                .subscribe(new ResultSubscriber<WheatSeatModel>() {
                    @Override
                    public void onFailure(int code, Throwable msg) {
                        ToastUtils.show(msg.getMessage());
                    }

                    @Override
                    public void onSuccess(WheatSeatModel model) {
                        // A null body is dropped silently, so onWheatSeatsLoaded always receives a
                        // non-null model.
                        if (model == null) {
                            return;
                        }
                        onWheatSeatsLoaded(model);
                    }
                });
    }

    /**
     * 申请上麦
     */
    public void applyForWheat() {
        // roomInfo is read without a null check here, unlike loadWheatSeats, so callers must only
        // apply while room info is set.
        new com.syritec.voice.http.request.ApplyWheatRequest(VoiceRoomManager.roomInfo.roomId, applyPosition)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<ApplyWheatModel>() {
                    @Override
                    public void onFailure(int code, Throwable msg) {
                       ToastUtils.show(msg.getMessage());
                        applyingWheat = false;
                    }

                    @Override
                    public void onSuccess(ApplyWheatModel model) {
                        applyingWheat = false;
                        onApplyResult(model);
                    }
                });
    }

    @Override
    public void onConnectionLost() {
        // Seats are requested before the listeners are added, and the request's result is handled
        // asynchronously through onWheatSeatsLoaded.
        loadWheatSeats();
        // EventBus throws when the same subscriber is registered twice, so this check keeps
        // repeated start() calls working.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RtcVoiceManager.getInstance().addListener(this);
    }

    /**
     * 邀请好友
     */
    protected void showInviteDialog() {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
        // The dialog needs an AppCompatActivity, so any other host makes this a no-op.
        if (!(activity instanceof BaseAppCompatActivity)) {
            return;
        }
        VoiceRoomInfoModel voiceRoomInfo = VoiceRoomManager.roomInfo;
        if (appProvider == null) {
            return;
        }
        if (voiceRoomInfo == null) {
            return;
        }
        int roomId = voiceRoomInfo.roomId;
        // The share link carries the room id and the inviter's user id as query parameters on the
        // app's H5 base URL.
        String url = ApiUrls.H5_HOME_URL
                + "/yuliaofangshare/index.html?"
                + "roomid=" + roomId
                + "&userid=" + appProvider.getUserId();

        // The invite text places the inviter's nickname and the room name between localized string
        // fragments.
        String remark = activity.getString(R.string.str_your_firend)
                + appProvider.getUserNick()
                + activity.getString(R.string.str_invite_voie_left)
                + voiceRoomInfo.roomName
                + activity.getString(R.string.str_invite_voice_right);
        String shareContent = activity.getString(R.string.str_voice_room);
        appProvider.showInviteVoiceDialog((AppCompatActivity) activity,
                roomId,
                url,
                shareContent,
                remark,
                voiceRoomInfo.roomCover);
    }
}
