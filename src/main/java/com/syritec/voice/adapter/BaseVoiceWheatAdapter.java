/*
 * Base adapter for the mic seat grid of a voice room. Subclasses supply onCreateViewHolder and
 * must return a VoiceWheatViewHolder, because onBindViewHolder casts every holder to it. Binding a
 * seat also changes shared state: when the seat holds the current user,
 * VoiceRoomManager.roomInfo.onLine is set to true. Taps go through a throttled listener that
 * either refuses the seat with a toast or forwards to OnWheatSeatClickListener.
 * VoiceWheatViewHolder.bind then draws the avatar, frame, mute icon, admin flag and speaking
 * ripple from the seat model.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.CustomRippleView;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.voice.R;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

/**
 * Des：麦位adapter
 */
public abstract class BaseVoiceWheatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected OnWheatSeatClickListener listener;
    protected Context context;
    protected List<WheatItemModel> wheatItems;
    /**
     * Looked up once per adapter. When it is null, the online check in onBindViewHolder is
     * skipped.
     */
    protected AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);


    public BaseVoiceWheatAdapter(Context context, List<WheatItemModel> wheatItems) {
        this.context = context;
        this.wheatItems = wheatItems;
    }

    public void setListener(OnWheatSeatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return wheatItems == null ? 0 : wheatItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WheatItemModel item = wheatItems.get(position);
        // The current user's id is a String, so item.userId is appended to an empty string before
        // comparing. A matching seat marks the room as online.
        if (appProvider != null && VoiceRoomManager.roomInfo != null && item != null && appProvider.getUserId().equals(item.userId + "")) {
            VoiceRoomManager.roomInfo.onLine = true;
        }
        VoiceWheatViewHolder wheatViewHolder = (VoiceWheatViewHolder) holder;
        if (item == null) {
            return;
        }
        //麦位点击事件
        ClickThrottler.setClickListener(wheatViewHolder.itemView, v -> {
            // A seat with a positive replyLianMaiUserId refuses taps with a toast and never
            // reaches the listener. Otherwise a positive userId means occupied (onSeatClick), and
            // any other value means empty (onEmptySeatClick).
            if (item.replyLianMaiUserId > 0) {
                ToastUtils.show(StringUtils.getString(R.string.current_mic_seat_cannot_apply));
            }else {
                if (listener != null) {
                    if (item.userId > 0) {
                        listener.onSeatClick(position, item);
                    } else {
                        listener.onEmptySeatClick(position, item);
                    }
                }
            }
        });
        wheatViewHolder.bind(context, item);
    }

    public static class VoiceWheatViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public View avatarMask;
        public TextView indexText;
        public ImageView silenceIcon;
        public CustomRippleView speakRipple;
        public ImageView frameView;
        public TextView managerFlag;
        public ImageView emojiView;

        public VoiceWheatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iv_wheat_avatar);
            this.avatarMask = itemView.findViewById(R.id.view_avatar_mask);
            this.indexText = itemView.findViewById(R.id.tv_index);
            this.silenceIcon = itemView.findViewById(R.id.iv_silence);
            this.speakRipple = itemView.findViewById(R.id.iv_speak);
            this.frameView = itemView.findViewById(R.id.iv_frame);
            this.managerFlag = itemView.findViewById(R.id.tv_manager_flag);
            this.emojiView = itemView.findViewById(R.id.iv_wheat_emoji);
        }

        /**
         * Both branches set the avatar, frame, mask, mute icon, admin flag and ripple, so a reused
         * holder carries nothing over from its previous seat in those views.
         */
        public void bind(Context context, WheatItemModel item) {
            // 设置波纹
            if (item.isMan()) {
                speakRipple.setColor(0x32C5FF);
            } else if (item.isWoman()) {
                speakRipple.setColor(0xFFBFCE);
            } else {
                speakRipple.setColor(Color.WHITE);
            }
            if (item.userId <= 0) {
                // An empty seat with a positive replyLianMaiUserId shows that user's avatar under
                // the mask. Otherwise it shows the default empty-seat image without the mask.
                if (item.replyLianMaiUserId <= 0) {
                    avatar.setImageResource(R.mipmap.ic_wheat_default);
                    avatarMask.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.loadUrl(context, avatar, item.replyLianMaiAvatar,R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                    avatarMask.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.loadUrl(context, frameView, "", 0, 0);
                silenceIcon.setVisibility(View.GONE);
                managerFlag.setVisibility(View.GONE);
                speakRipple.stopRipple();
            } else {
                GlideImageLoader.loadUrl(context, avatar, item.avatar,R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                ImageLoader.load(context, item.avatarFrame, frameView, R.mipmap.tran);
                // Order of checks: banMike shows the mute icon and stops the ripple. Otherwise
                // selfMike decides the icon, but a speaking user always has it hidden and the
                // ripple running. Example: selfMike true and isSpeaking true gives no icon and a
                // running ripple.
                if(item.banMike){
                    speakRipple.stopRipple();
                    silenceIcon.setVisibility(View.VISIBLE);
                }else {
                    silenceIcon.setVisibility(item.selfMike ? View.VISIBLE : View.GONE);
                    if(item.isSpeaking){
                        silenceIcon.setVisibility(View.GONE);
                        speakRipple.startRipple();
                    }else{
                        speakRipple.stopRipple();
                    }
                }
                avatarMask.setVisibility(View.GONE);
                managerFlag.setVisibility(item.admin ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * 麦位点击事件
     */
    public interface OnWheatSeatClickListener {
        /**
         * Called for a seat with userId 0 or less.
         */
        void onEmptySeatClick(int index, WheatItemModel item);

        /**
         * Called for a seat with a positive userId.
         */
        void onSeatClick(int index, WheatItemModel item);
    }
}
