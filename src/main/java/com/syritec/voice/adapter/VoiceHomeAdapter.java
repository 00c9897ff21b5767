/*
 * Backs the voice home list, which mixes three kinds of rows in one List<Object>: banner models,
 * String placeholders and room models. getItemViewType picks a row type by runtime class,
 * onCreateViewHolder builds the matching view for that type, and onBindViewHolder casts the entry
 * back and fills it in. Banner and room rows forward throttled taps to an optional
 * ItemClickListener, and room rows forward long presses to an optional ItemLongClickListener. Any
 * entry that is neither a banner nor a String is cast to a room model, so the list must hold only
 * these three kinds.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceBannerItemModel;
import com.syritec.voice.model.VoiceRoomItemModel;

import java.util.List;

public class VoiceHomeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so the caller's later edits show up once the adapter is notified; null is
     * allowed and gives an empty list.
     */
    private List<Object> items;
    /**
     * Both special types are negative so they never collide with the default type 0 that
     * RecyclerView.Adapter returns for room rows.
     */
    public static final int BANNER_VIEW_TYPE = -1;
    public static final int EMPTY_VIEW_TYPE = -2;
    /**
     * Both listeners are optional and every call site checks for null; a listener set after
     * binding is still used, because the lambdas read the field only when clicked.
     */
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public VoiceHomeAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Banners are tested first, then Strings; the String's text is never shown, it only marks
        // the empty-state row.
        Object object = items.get(position);
        if (object instanceof VoiceBannerItemModel) {
            return BANNER_VIEW_TYPE;
        } else if (object instanceof String) {
            return EMPTY_VIEW_TYPE;
        }
        // Falls through to the base default of 0, which onCreateViewHolder treats as a room card.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner holder's itemView is the rounded ImageView made in onCreateViewHolder, which
        // is why it can be cast straight to ImageView.
        if (getItemViewType(position) == BANNER_VIEW_TYPE) {
            VoiceBannerItemModel currentItem = (VoiceBannerItemModel) items.get(position);
            if (currentItem != null) {
                GlideImageLoader.loadUrl(context, ((ImageView) holder.itemView), currentItem.bannerUrl, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                ClickThrottler.setClickListener(holder.itemView, view -> {
                    if (itemClickListener != null) {
                        // The position passed is the one captured at bind time, not re-read when
                        // the tap happens.
                        itemClickListener.onBannerClick(position, currentItem);
                    }
                });
            }
            return;
        }

        // The placeholder row is a static layout, so there is nothing to bind.
        if (getItemViewType(position) == EMPTY_VIEW_TYPE) {
            return;
        }

        VoiceItemViewHolder viewHolder = (VoiceItemViewHolder) holder;
        VoiceRoomItemModel currentItem = (VoiceRoomItemModel) items.get(position);
        if (currentItem != null) {
            GlideImageLoader.loadUrl(context, viewHolder.bgImage, currentItem.roomCover, R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
            // Null or empty category and room names both show as blank text, which also clears any
            // text left over from a recycled card.
            viewHolder.classifyText.setText(TextUtils.isEmpty(currentItem.categoryName) ? "" : currentItem.categoryName);
            viewHolder.titleText.setText(!TextUtils.isEmpty(currentItem.roomName) ? currentItem.roomName : "");

            viewHolder.onlineNumText.setText(StringUtils.getString(R.string.format_people_online, currentItem.onlineUsers));
            viewHolder.passwordImage.setVisibility(currentItem.hasPassword ? View.VISIBLE : View.GONE);
            ClickThrottler.setClickListener(viewHolder.itemView, view -> {
                if (itemClickListener != null) {
                    itemClickListener.onRoomClick(position, currentItem);
                }
            });
            // Returning false leaves the long press unconsumed.
            viewHolder.itemView.setOnLongClickListener(view -> {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onRoomLongClick(position, currentItem);
                }
                return false;
            });

            // Only a status of exactly 1 takes this branch, with the animated play icon, the
            // hidden closed badge and the avatar strip; every other value falls to the closed
            // layout below.
            if (currentItem.roomStatus == 1) {
                GlideImageLoader.loadGifResource(context, viewHolder.playImage, R.mipmap.ic_voice_play, 0, 0);
                viewHolder.closeFlagText.setVisibility(View.GONE);

                // 处理下显示逻辑
                List<String> userAvaterList = currentItem.avatars;
                if (userAvaterList != null && !userAvaterList.isEmpty()) {
                    // 设置下展示在线人数
                    viewHolder.onlineNumText.setVisibility(View.VISIBLE);

                    // Up to three avatars are shown: one or two fill that many slots, and any
                    // count of three or more shows the first three and drops the rest, e.g. five
                    // URLs show indexes 0 to 2.
                    if (currentItem.avatars.size() == 1) {
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage1, currentItem.avatars.get(0), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        viewHolder.avatarImage1.setVisibility(View.VISIBLE);
                        viewHolder.avatarImage2.setVisibility(View.GONE);
                        viewHolder.avatarImage3.setVisibility(View.GONE);
                    } else if (currentItem.avatars.size() == 2) {
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage1, currentItem.avatars.get(0), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage2, currentItem.avatars.get(1), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        viewHolder.avatarImage1.setVisibility(View.VISIBLE);
                        viewHolder.avatarImage2.setVisibility(View.VISIBLE);
                        viewHolder.avatarImage3.setVisibility(View.GONE);
                    } else {
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage1, currentItem.avatars.get(0), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage2, currentItem.avatars.get(1), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        GlideImageLoader.loadUrl(context, viewHolder.avatarImage3, currentItem.avatars.get(2), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                        viewHolder.avatarImage1.setVisibility(View.VISIBLE);
                        viewHolder.avatarImage2.setVisibility(View.VISIBLE);
                        viewHolder.avatarImage3.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 隐藏掉头像即可
                    viewHolder.avatarImage1.setVisibility(View.GONE);
                    viewHolder.avatarImage2.setVisibility(View.GONE);
                    viewHolder.avatarImage3.setVisibility(View.GONE);

                    viewHolder.onlineNumText.setVisibility(View.GONE);
                }
            } else {
                // The closed layout uses the same play image, but set as a plain resource so it
                // does not animate, and hides all avatars and the online count.
                viewHolder.playImage.setImageResource(R.mipmap.ic_voice_play);
                viewHolder.onlineNumText.setVisibility(View.GONE);

                viewHolder.avatarImage1.setVisibility(View.GONE);
                viewHolder.avatarImage2.setVisibility(View.GONE);
                viewHolder.avatarImage3.setVisibility(View.GONE);

                viewHolder.closeFlagText.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER_VIEW_TYPE) {
            CustomRoundImageView imageView = new CustomRoundImageView(context);
            // The banner is full width and 44dp tall; the 22dp radius on every corner is half that
            // height, giving fully rounded ends.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(44)));
            // 设置圆角
            imageView.setRadius(DimensionUtils.dpToPxInt(22), DimensionUtils.dpToPxInt(22), DimensionUtils.dpToPxInt(22), DimensionUtils.dpToPxInt(22));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the plain view.
            return new RecyclerView.ViewHolder(imageView) {};
        }

        if (viewType == EMPTY_VIEW_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_list_empty, parent, false)) {};
        }

        return new VoiceItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_home, parent, false));
    }

    /**
     * Callbacks receive the position captured when the row was bound, along with its model.
     */
    public interface ItemClickListener {
        void onBannerClick(int position, VoiceBannerItemModel bannerItemModel);
        void onRoomClick(int position, VoiceRoomItemModel homeItemModel);
    }

    public interface ItemLongClickListener {
        void onRoomLongClick(int position, VoiceRoomItemModel homeItemModel);
    }

    /**
     * Looks up every child view once when the card is inflated, so binding only sets values; all
     * these ids must exist in item_voice_home.
     */
    public static class VoiceItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 房间背景
         */
        ImageView bgImage;
        /**
         * 播放状态
         */
        ImageView playImage;
        /**
         * 标签显示
         */
        TextView classifyText;
        /**
         * 是否有密码
         */
        ImageView passwordImage;
        /**
         * 标题
         */
        TextView titleText;

        /**
         * 显示在线用户数量
         */
        TextView onlineNumText;

        /**
         * 房间在线用户头像
         */
        ImageView avatarImage1;
        ImageView avatarImage2;
        ImageView avatarImage3;

        /**
         * 房间未开启
         */
        TextView closeFlagText;

        public VoiceItemViewHolder(@NonNull View itemView) {
            super(itemView);

            bgImage = itemView.findViewById(R.id.iv_bg);
            playImage = itemView.findViewById(R.id.iv_play);
            classifyText = itemView.findViewById(R.id.tv_classify);
            passwordImage = itemView.findViewById(R.id.iv_has_password);
            titleText = itemView.findViewById(R.id.tv_title);

            avatarImage1 = itemView.findViewById(R.id.iv_avatar_1);
            avatarImage2 = itemView.findViewById(R.id.iv_avatar_2);
            avatarImage3 = itemView.findViewById(R.id.iv_avatar_3);

            onlineNumText = itemView.findViewById(R.id.tv_online_num);

            closeFlagText = itemView.findViewById(R.id.tv_close_flag);
        }
    }

}
