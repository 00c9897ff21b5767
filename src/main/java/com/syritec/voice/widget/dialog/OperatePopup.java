/*
 * Builds the voice room operations popup. It inflates one layout, binds the share, collect,
 * report, leave, pia, image animation and emotion sync entries, and relabels three of them
 * according to the room mode passed to the constructor. Most entries forward clicks to an
 * OperateListener set later through setListener. The animation entry instead flips the provider's
 * low-energy flag itself, refreshes its icon and posts a ToggleHolder on EventBus. The animation
 * and emotion sync entries show only for Pia or Live2d rooms read from VoiceRoomManager.roomInfo,
 * and emotion sync is further gated by the constructor flag.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.click.ClickThrottler;
import com.syritec.voice.R;
import com.syritec.voice.event.ToggleHolder;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.support.VoiceRoomManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：语聊房操作弹窗
 */
public class OperatePopup extends PopupWindow {

    /**
     * Zero selects the collect/report/leave/pia set of entries; any other value swaps those views
     * to temporary leave, pia game and close room.
     */
    private int roomMode;
    private Context context;
    private TextView shareView, collectView, reportView, leaveView, piaView, animView, emotionSyncView;
    private OperateListener listener;
    /**
     * Decides only, at build time, whether the emotion sync entry may appear in Pia or Live2d
     * rooms; its icon follows the provider's face-sync value instead.
     */
    private boolean emotionSyncEnabled;
    /**
     * Every click handler checks for null first, so clicks made before setListener is called are
     * dropped.
     */
    public interface OperateListener {
        void onShare();

        void onCollect();

        void onPia();

        void onReport();

        void onLeave();

        /**
         * Raised only in non-zero room modes, from the view that serves as the collect entry in
         * mode 0.
         */
        void onTempLeave();

        void onCloseRoom();
        void onEmotionSyncChanged(boolean enabled);
    }

    public OperatePopup(Context context, int type, boolean emotionSyncEnabled) {
        super(context);
        this.roomMode = type;
        this.context = context;
        this.emotionSyncEnabled = emotionSyncEnabled;
        initView(context);
    }

    private void initView(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_voice_room_operate,
                null);
        shareView = popupView.findViewById(R.id.tv_share);
        collectView = popupView.findViewById(R.id.tv_collect);
        reportView = popupView.findViewById(R.id.tv_report);
        leaveView = popupView.findViewById(R.id.tv_leave);
        piaView = popupView.findViewById(R.id.tv_pia);
        animView = popupView.findViewById(R.id.tvImageAnim);
        emotionSyncView = popupView.findViewById(R.id.tvEmotionSync);
        // The click handlers below capture this same provider, so each click reads the current
        // face-sync and low-energy values rather than those seen at build time.
        AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
        updateEmotionSyncIcon(provider);
        updateAnimIcon(provider);
        // Sends the negated current face-sync value to the listener without changing the provider
        // or the icon; the icon changes only when updateEmotionSyncIcon is called again.
        ClickThrottler.setClickListener(emotionSyncView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onEmotionSyncChanged(!provider.getFaceSync());
                }
            }
        });
        ClickThrottler.setClickListener(animView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so updateAnimIcon and the posted ToggleHolder both see
                // the new value; with low energy off, one click turns it on, shows the closed icon
                // and posts true.
                provider.setLowEnergy(!provider.isOpenLowEnergy());
                updateAnimIcon(provider);
                EventBus.getDefault().post(new ToggleHolder(provider.isOpenLowEnergy()));
            }
        });
        ClickThrottler.setClickListener(shareView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onShare();
                }
            }
        });

        if (roomMode == 0) {
            VoiceRoomInfoModel infoModel = VoiceRoomManager.roomInfo;
            if (null != infoModel) {
                // The label reflects roomInfo.focus at build time; when roomInfo is null the
                // layout's default text stays until setCollected is called.
                collectView.setText(infoModel.focus ? context.getString(R.string.been_collect) : StringUtils.getString(R.string.collect));
            }

            ClickThrottler.setClickListener(collectView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCollect();
                    }
                }
            });
            Drawable drawableTop = ContextCompat.getDrawable(context, R.mipmap.ic_voice_room_report);
            reportView.setText(context.getString(R.string.report));
            reportView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            ClickThrottler.setClickListener(reportView, v -> {if (null != listener) listener.onReport();});

            Drawable leaveIcon = ContextCompat.getDrawable(context, R.mipmap.ic_voice_room_leave);
            leaveView.setText(context.getString(R.string.leave));
            leaveView.setCompoundDrawablesWithIntrinsicBounds(null, leaveIcon, null, null);
            ClickThrottler.setClickListener(leaveView, v -> {if (null != listener) listener.onLeave();});

            piaView.setVisibility(View.VISIBLE);
            ClickThrottler.setClickListener(piaView, v -> {if (null != listener) listener.onPia();});
        } else {
            piaView.setVisibility(View.GONE);
            Drawable drawableTop = ContextCompat.getDrawable(context, R.mipmap.ic_voice_room_leave);
            collectView.setText(R.string.temp_leave);
            collectView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            ClickThrottler.setClickListener(collectView, v -> {if (null != listener) listener.onTempLeave();});
            Drawable piaDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_voice_room_pia);
            reportView.setText(R.string.str_pia_game);
            reportView.setCompoundDrawablesWithIntrinsicBounds(null, piaDrawable, null, null);
            ClickThrottler.setClickListener(reportView, v -> {if (null != listener) listener.onPia();});
            Drawable leaveIcon = ContextCompat.getDrawable(context, R.mipmap.ic_voice_room_close);
            leaveView.setText(R.string.close_voice_room);
            leaveView.setCompoundDrawablesWithIntrinsicBounds(null, leaveIcon, null, null);
            ClickThrottler.setClickListener(leaveView, v -> {if (null != listener) listener.onCloseRoom();});
        }

        setContentView(popupView);
        setBackgroundDrawable(new ColorDrawable(0xff1a1d23));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // With clipping disabled the window may be positioned partly beyond the screen edges.
        setClippingEnabled(false);
        VoiceRoomInfoModel roomInfoModel = VoiceRoomManager.roomInfo;
        // Without room info the method returns here, leaving the animation and emotion sync
        // entries at the layout's default visibility.
        if (null == roomInfoModel) {
            return;
        }
        // Example: a Pia room with emotionSyncEnabled false shows the animation entry but hides
        // emotion sync; any room that is neither Pia nor Live2d hides both.
        if (roomInfoModel.isPiaRoom() || roomInfoModel.isLive2dRoom()) {
            animView.setVisibility(View.VISIBLE);
            if (emotionSyncEnabled) {//Pia/Live2d 房间按开关显示表情同步
                emotionSyncView.setVisibility(View.VISIBLE);
            }else {
                emotionSyncView.setVisibility(View.GONE);
            }
        } else {
            animView.setVisibility(View.GONE);
            emotionSyncView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新节能动画Icon
     */
    private void updateAnimIcon(AppProviderIml provider) {
        // Low energy on shows the closed-animation icon and text, off shows the opened ones;
        // called at build time and after each animation click.
        if (provider.isOpenLowEnergy()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_image_anim_closed);

            animView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            animView.setText(R.string.close_image_anim);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_image_anim_opened);
            animView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            animView.setText(R.string.open_image_anim);
        }
    }

    public void setCollected(boolean collect) {
        // Sets only the label from the given flag; roomInfo.focus is not touched.
        collectView.setText(StringUtils.getString(collect ? R.string.been_collect : R.string.collect));
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public void updateEmotionSyncIcon(AppProviderIml provider) {
        // Public so callers can refresh the icon after the face-sync value changes; only the top
        // drawable changes, the text stays.
        if (provider.getFaceSync()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_emotion_sync_opened);
            emotionSyncView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_emotion_sync_closed);
            emotionSyncView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}
