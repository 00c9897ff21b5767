/*
 * Binds interaction messages into rows with avatar, nickname, time and text, where msgType decides
 * whether an attached image, an extra line of text or neither is shown. Types 1 to 4 show the
 * image when fileUrl is set and otherwise show dynamicContent. Types 5 and 6 show scriptEvaluate,
 * types 17, 18 and 27 show the image, and every other type hides both. A row tap picks a listener
 * method by msgType, and an avatar tap always goes to onAvatarClick. All taps are ignored while no
 * listener is set or CommonUtil.isFastClick reports a repeat tap.
 */
package com.milelia.murdermystery.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.InteractModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class InteractAdapter extends RecyclerView.Adapter<InteractAdapter.InteractViewHolder> {

    private Context context;
    private List<InteractModel.InteractBean> items;
    private InteractActionListener listener;

    public InteractAdapter(Context context, List<InteractModel.InteractBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull InteractViewHolder holder, int position) {
        // Binding runs only for a non-null item, but both click listeners below are set in either
        // case.
        InteractModel.InteractBean item = items.get(position);
        if (item != null) {
            ImageLoader.loadAvatar(context, item.avatar, holder.avatarView);
            holder.titleView.setText(TextUtils.isEmpty(item.nickname) ? "" : item.nickname);
            holder.timeView.setText(TextUtils.isEmpty(item.createdAt) ? "" : DateUtil.formatSmartTime(item.createdAt));
            holder.contentView.setText(TextUtils.isEmpty(item.msgContent) ? "" : item.msgContent);

            // Each branch sets both the image and the text view, because a recycled holder may
            // still show either one from its last bind.
            if (item.msgType == 1 || item.msgType == 2 || item.msgType == 3 || item.msgType == 4) {
                // With no file URL, the text line is shown in place of the image, for example a
                // type 2 entry with an empty fileUrl shows its dynamicContent.
                if (TextUtils.isEmpty(item.fileUrl)) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.dynamicView.setVisibility(View.VISIBLE);
                    holder.dynamicView.setText(TextUtils.isEmpty(item.dynamicContent) ? "" : item.dynamicContent);
                } else {
                    // Draws the image with corners rounded by 4dp, converted to pixels.
                    ImageLoader.loadRoundImage(context, item.fileUrl, holder.imageView, CommonUtil.dpToPx(4.0F));
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.dynamicView.setVisibility(View.GONE);
                }
            } else if (item.msgType == 5 || item.msgType == 6) {
                holder.imageView.setVisibility(View.GONE);
                holder.dynamicView.setVisibility(View.VISIBLE);
                holder.dynamicView.setText(TextUtils.isEmpty(item.scriptEvaluate) ? "" : item.scriptEvaluate);
            } else if (item.msgType == 17 || item.msgType == 18 || item.msgType == 27) {
                // Unlike types 1 to 4, this branch does not check for an empty fileUrl before
                // loading it.
                ImageLoader.loadRoundImage(context, item.fileUrl, holder.imageView, CommonUtil.dpToPx(4.0F));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.dynamicView.setVisibility(View.GONE);
            } else if (item.msgType == 7 || item.msgType == 8 || item.msgType == 9) {
                holder.imageView.setVisibility(View.GONE);
                holder.dynamicView.setVisibility(View.GONE);
            } else if (item.msgType == 10 || item.msgType == 11
                    || item.msgType == 12 || item.msgType == 13
                    || item.msgType == 14 || item.msgType == 15 || item.msgType == 16) {
                holder.imageView.setVisibility(View.GONE);
                holder.dynamicView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.dynamicView.setVisibility(View.GONE);
            }
        }

        // This is set outside the null check so each rebind replaces the old row's listener; the
        // null check on item is repeated inside.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && item != null && !CommonUtil.isFastClick()) {
                // Types 1 to 4 go to onTextClick and types 5 and 6 go to onItemTap, both with the
                // bound position.
                if (item.msgType == 1 || item.msgType == 2 || item.msgType == 3 || item.msgType == 4) {
                    listener.onTextClick(position, item);
                } else if (item.msgType == 5 || item.msgType == 6) {
                    listener.onItemTap(position, item);
                } else if (item.msgType == 17) {
                    listener.onOpenClick(item);
                } else if (item.msgType == 18) {
                    listener.onReplyClick(item);
                } else if (item.msgType == 19) {
                    listener.onDetailClick(item);
                } else if (item.msgType == 20) {
                    listener.onDetailClick(item);
                } else if (item.msgType == 21) {
                    listener.onLikeClick(item, true);
                } else if (item.msgType == 22) {
                    listener.onLikeClick(item, false);
                } else if (item.msgType == 23) {
                    listener.onFavorClick(item, true);
                } else if (item.msgType == 24) {
                    listener.onFavorClick(item, false);
                } else if (item.msgType == 25) {
                    listener.onVoteClick(item, true);
                } else if (item.msgType == 26) {
                    listener.onVoteClick(item, false);
                }
            }
        });

        // The item is not checked here, so a null entry reaches onAvatarClick as null.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onAvatarClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public InteractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InteractViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_interact, parent, false));
    }

    public void setListener(InteractActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the six views every row uses, found once when the holder is created.
     */
    static class InteractViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView dynamicView;
        ImageView imageView;

        public InteractViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            dynamicView = itemView.findViewById(R.id.tv_dynamic);
            imageView = itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * The boolean in onLikeClick, onFavorClick and onVoteClick comes from msgType parity, not from
     * the item's current state.
     */
    public interface InteractActionListener {
        void onTextClick(int position, InteractModel.InteractBean item);

        void onItemTap(int position, InteractModel.InteractBean item);

        void onAvatarClick(InteractModel.InteractBean item);

        void onOpenClick(InteractModel.InteractBean item);

        void onReplyClick(InteractModel.InteractBean item);

        void onDetailClick(InteractModel.InteractBean item);

        void onLikeClick(InteractModel.InteractBean item, boolean isLike);

        void onFavorClick(InteractModel.InteractBean item, boolean isAdd);

        void onVoteClick(InteractModel.InteractBean item, boolean isAdd);
    }
}
