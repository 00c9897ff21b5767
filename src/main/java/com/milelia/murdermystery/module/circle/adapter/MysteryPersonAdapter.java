/*
 * Shows a user's list of ranking achievements, one row each with its month, an ordinal rank, and
 * whether it was a monthly or weekly ranking. Ordinal suffixes come from
 * MysteryRankFragment.ordinalSuffixes, and the Context for strings is captured in
 * onCreateViewHolder. updateData replaces the list and redraws every row.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.fragment.MysteryRankFragment;
import com.milelia.murdermystery.module.circle.model.ReasoningUserInfoModel;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.List;

public class MysteryPersonAdapter extends RecyclerView.Adapter<MysteryPersonAdapter.RankViewHolder> {
    private Context context;
    private List<ReasoningUserInfoModel.DataBean.AchievementBean> achievements;
    private OnItemClickListener listener;

    public MysteryPersonAdapter(List<ReasoningUserInfoModel.DataBean.AchievementBean> list) {
        this.achievements = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, final int position) {
        ReasoningUserInfoModel.DataBean.AchievementBean achievementBean = this.achievements.get(position);
        holder.dateText.setText(achievementBean.month);
        // Ranks 1 to 3 take their own suffix at index rank - 1, so rank 2 uses index 1, while
        // every rank from 4 up shares the suffix at index 3. Rank must be at least 1 for the index
        // to be valid.
        if (achievementBean.rank < 4) {
            holder.rankText.setText(achievementBean.rank + MysteryRankFragment.ordinalSuffixes[achievementBean.rank - 1]);
        } else {
            holder.rankText.setText(achievementBean.rank + MysteryRankFragment.ordinalSuffixes[3]);
        }
        // Type 0 labels the row as a monthly ranking and type 1 as weekly; any other value leaves
        // the label as inflated or as last bound on this holder.
        if (achievementBean.type == 0f) {
            holder.typeText.setText(context.getString(R.string.month_rank));
        } else if (achievementBean.type == 1f) {
            holder.typeText.setText(context.getString(R.string.week_rank));
        }
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.mystery_person_adapter_item, parent, false);
        return new RankViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return achievements == null || achievements.size() == 0 ? 0 : achievements.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView typeText;
        public TextView rankText;

        public RankViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_date);
            rankText = view.findViewById(R.id.tv_rank_index);
            typeText = view.findViewById(R.id.tv_type);
        }
    }

    /**
     * Keeps the given list by reference rather than copying it, then redraws every row.
     */
    public void updateData(List<ReasoningUserInfoModel.DataBean.AchievementBean> list) {
        this.achievements = list;
        notifyDataSetChanged();
    }
}
