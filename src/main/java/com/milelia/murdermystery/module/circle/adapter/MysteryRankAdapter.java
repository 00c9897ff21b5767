/*
 * Shows a leaderboard of RankBean entries with position, nickname, avatar, avatar frame and trophy
 * count. Row colours depend on whether the row belongs to the logged-in user, found by comparing
 * CommonUtil.getUserId() with the entry's userId, and on whether it is in the top three. The
 * adapter keeps its own list, filled in the constructor and refilled by updateData, so the
 * caller's list is copied rather than shared. The Context captured in onCreateViewHolder serves
 * colours and image loading, and taps go by position to an optional OnItemClickListener.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.fragment.MysteryRankFragment;
import com.milelia.murdermystery.module.circle.model.ReasoningRankModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MysteryRankAdapter extends RecyclerView.Adapter<MysteryRankAdapter.RankViewHolder> {
    private Context context;
    private List<ReasoningRankModel.DataBean.RankBean> ranks;
    private OnItemClickListener listener;

    public MysteryRankAdapter(List<ReasoningRankModel.DataBean.RankBean> list) {
        // Copies the entries into a private list; the argument must not be null, since addAll
        // throws on null.
        this.ranks = new ArrayList<>();
        this.ranks.addAll(list);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, final int position) {
        ReasoningRankModel.DataBean.RankBean rankBean = this.ranks.get(position);
        // userId is turned into a String to compare with the stored user id; the current user's
        // row gets the red colours whatever its position.
        if (CommonUtil.getUserId().equals(String.valueOf(rankBean.userId))) {
            holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_red_color));
            holder.indexLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_red_index_color));
        } else {
            // For other rows, the top three use the 60 background colour and the rest use the 30
            // one, while both use the same index colour.
            if (position < 3) {
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_def_bg_color_60));
                holder.indexLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_def_index_color_60));
            } else {
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_def_bg_color_30));
                holder.indexLayout.setBackgroundColor(context.getResources().getColor(R.color.rank_def_index_color_60));
            }
        }
        // The displayed rank comes from list position, not from a field of the entry. Position 0
        // shows 1 with suffix entry 0 at size 25, and position 7 shows 8 with suffix entry 3 at
        // size 20.
        if (position < 3) {
            holder.indexText.setText(position + 1 + MysteryRankFragment.ordinalSuffixes[position]);
            holder.indexText.setTextSize(25f);
        } else {
            holder.indexText.setText((position + 1) + MysteryRankFragment.ordinalSuffixes[3]);
            holder.indexText.setTextSize(20f);
        }

        holder.nameText.setText(rankBean.userNick);

        // Both images fall back to the tran drawable when the URL is empty, so a recycled holder
        // does not keep the previous user's picture.
        if (!TextUtils.isEmpty(rankBean.userAvatarFrame)) {
            ImageLoader.loadAvatarFrame(context, rankBean.userAvatarFrame, holder.headFrameImage);
        } else {
            holder.headFrameImage.setImageResource(R.drawable.tran);
        }

        if (!TextUtils.isEmpty(rankBean.userAvatar)) {
            ImageLoader.loadAvatar(context, rankBean.userAvatar, holder.iconImage);
        } else {
            holder.iconImage.setImageResource(R.drawable.tran);
        }

        holder.trophyCountText.setText(rankBean.num);

        // The position captured at bind time is sent to the listener; taps do nothing while no
        // listener is set.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.mystery_rank_item, parent, false);
        return new RankViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ranks == null || ranks.size() == 0 ? 0 : ranks.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView nameText;
        public TextView trophyCountText;
        public RelativeLayout containerLayout;
        public ImageView iconImage;
        public ImageView headFrameImage;
        public RelativeLayout indexLayout;

        public RankViewHolder(View view) {
            super(view);
            indexText = view.findViewById(R.id.tv_index);
            nameText = view.findViewById(R.id.tv_name);
            trophyCountText = view.findViewById(R.id.tv_trophy_count);
            containerLayout = view.findViewById(R.id.rl_container);
            iconImage = view.findViewById(R.id.iv_icon);
            headFrameImage = view.findViewById(R.id.iv_head_frame);
            indexLayout = view.findViewById(R.id.rl_index);
        }
    }

    /**
     * Clears and refills the private list instead of keeping the caller's reference, then redraws
     * every row; a null list throws here as well.
     */
    public void updateData(List<ReasoningRankModel.DataBean.RankBean> list) {
        this.ranks.clear();
        this.ranks.addAll(list);
        notifyDataSetChanged();
    }
}
