/*
 * Renders a contribution ranking in which each row shows a 1-based rank, an avatar with an
 * optional frame, a nickname and the added heat count. onBindViewHolder colors a row red when its
 * userId matches CommonUtil.getUserId(); otherwise it colors the row by rank, giving the top three
 * a denser background. It reads the context that onCreateViewHolder stores. Clicks on a row
 * container go to the listener from setItemClickListener with the bound position and are ignored
 * while no listener is set.
 */
package com.milelia.murdermystery.module.user.adapter;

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
import com.milelia.murdermystery.module.user.model.AuthorHotContributionModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HotContributionAdapter extends RecyclerView.Adapter<HotContributionAdapter.RankViewHolder> {
    /**
     * Own copy of the ranking in display order, since each rank is derived from position.
     */
    private List<AuthorHotContributionModel.DataBeanX.DataBean> dataList = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickCallback;

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView nameText;
        public TextView hotCountText;
        public RelativeLayout container;
        public ImageView headerImage;
        public RelativeLayout indexContainer;
        public ImageView headFrame;


        public RankViewHolder(View v) {
            super(v);
            indexText = (TextView) v.findViewById(R.id.tv_index);
            nameText = (TextView) v.findViewById(R.id.tv_name);
            hotCountText = (TextView) v.findViewById(R.id.tv_hot_count);
            container = (RelativeLayout) v.findViewById(R.id.rl_container);
            headerImage = (ImageView) v.findViewById(R.id.iv_header);
            indexContainer = (RelativeLayout) v.findViewById(R.id.rl_index);
            headFrame = (ImageView) v.findViewById(R.id.iv_head_frame);
        }
    }

    public HotContributionAdapter(List<AuthorHotContributionModel.DataBeanX.DataBean> mDataList) {
        this.dataList.addAll(mDataList);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, final int position) {
        AuthorHotContributionModel.DataBeanX.DataBean dataBean = dataList.get(position);

        // Ids compare as strings: userId is turned into text before matching, so 1024 matches
        // "1024".
        if (CommonUtil.getUserId().equals(String.valueOf(dataBean.userId))) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.rank_red_color));
            holder.indexContainer.setBackgroundColor(context.getResources().getColor(R.color.rank_red_index_color));
        } else {
            // For other rows, positions 0 to 2 use the 60 background and later positions the 30
            // background; both use the same index color.
            if (position < 3) {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.rank_def_bg_color_60));
                holder.indexContainer.setBackgroundColor(context.getResources().getColor(R.color.rank_def_index_color_60));
            } else {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.rank_def_bg_color_30));
                holder.indexContainer.setBackgroundColor(context.getResources().getColor(R.color.rank_def_index_color_60));
            }
        }

        // For example, position 2 shows 3 at size 25 and position 3 shows 4 at size 20;
        // setTextSize takes scaled pixel units.
        if (position < 3) {
            holder.indexText.setText(String.valueOf(position + 1));
            holder.indexText.setTextSize(25);
        } else {
            holder.indexText.setText(String.valueOf(position + 1));
            holder.indexText.setTextSize(20);
        }
        holder.nameText.setText(dataBean.nickname);
        ImageLoader.loadRoundedImage(context, dataBean.avatar, holder.headerImage, CommonUtil.dpToPx(5.0F));
        // The frame is loaded only when present. An empty frame clears the image from the row's
        // previous bind.
        if(!TextUtils.isEmpty(dataBean.avatarFrame)){
            ImageLoader.loadImage(context, dataBean.avatarFrame, holder.headFrame);
        } else {
            holder.headFrame.setImageDrawable(null);
        }
        holder.hotCountText.setText(String.valueOf(dataBean.addHotNum));

        // The listener is set again on each bind with that bind's position, so a reused container
        // reports the entry it now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.hot_contribution_item, parent, false);
        return new RankViewHolder(v);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        clickCallback = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list and a null list both give 0 rows.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Replaces every entry and rebinds all rows, so ranks and the current user's highlight are
     * recomputed.
     */
    public void updateData(List<AuthorHotContributionModel.DataBeanX.DataBean> mDatas) {
        this.dataList.clear();
        this.dataList.addAll(mDatas);
        notifyDataSetChanged();
    }
}
