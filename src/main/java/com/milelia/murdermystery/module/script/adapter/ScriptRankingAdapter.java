/*
 * Renders a ranking list of scripts, one row per ScriptRankItem, showing cover, name, rank, hot
 * score, star rating, difficulty, player count and subject. Ranks 1 to 3 get a medal image, a
 * visible hot icon and a larger score in a different color. Every other rank shows a two-digit
 * text index instead. setShowHot hides the score and hot icon on rows bound afterwards. A tap on a
 * row hands that row's item to the registered listener.
 */
package com.milelia.murdermystery.module.script.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.script.model.ScriptRankModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScriptRankingAdapter extends RecyclerView.Adapter {

    private List<ScriptRankModel.ScriptRankItem> rankList = new ArrayList<>();
    private OnRankItemClickListener listener;
    /**
     * Read on each bind, and setShowHot does not refresh rows already on screen.
     */
    private boolean showHot = true;
    private Context context;

    public interface OnRankItemClickListener {
        void onRankItemClick(ScriptRankModel.ScriptRankItem item);
    }

    public ScriptRankingAdapter(List<ScriptRankModel.ScriptRankItem> list) {
        // Appends a blank ScriptRankItem to the caller's own list before copying it, so the list
        // passed in grows by one. The blank item has rank 0 and binds through the non-medal
        // branch.
        list.add(new ScriptRankModel.ScriptRankItem());// 添加空的item到最后一个
        rankList.addAll(list);
    }

    private class ScriptRankHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView indexView;
        public ImageView indexIcon;
        public ImageView hotIcon;
        TextView roleNumView;
        TextView subjectView;
        TextView difficultyView;
        public TextView scoreView;
        public AppCompatRatingBar ratingBar;

        public ScriptRankHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            indexIcon = (ImageView) itemView.findViewById(R.id.iv_index);
            hotIcon = (ImageView) itemView.findViewById(R.id.iv_hot);
            roleNumView = itemView.findViewById(R.id.tv_script_role_num);
            subjectView = itemView.findViewById(R.id.tv_script_subject);
            difficultyView = itemView.findViewById(R.id.tv_script_diffculty);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            ratingBar = (AppCompatRatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_script_ranking_item, parent, false);
        return new ScriptRankHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pads to at least two digits: rank 7 shows as 07, rank 12 as 12, and the blank item's
        // rank 0 as 00.
        DecimalFormat doubleDecimal = new DecimalFormat("00");
        ScriptRankHolder scriptHolder = (ScriptRankHolder) holder;
        ScriptRankModel.ScriptRankItem item = rankList.get(position);
        scriptHolder.nameView.setText(item.scriptName);
        ImageLoader.loadRoundImage(context, item.scriptCover, scriptHolder.icon, CommonUtil.dpToPx(2));
        // Each branch sets the icon, index and score state on both sides because holders are
        // recycled and must not keep the previous row's medal or score style.
        if (item.rank == 1) {
            scriptHolder.indexIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexIcon.setImageResource(R.drawable.ic_rank_first);
            scriptHolder.hotIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexView.setVisibility(View.GONE);
            scriptHolder.scoreView.setTextSize(14);
            scriptHolder.scoreView.setTextColor(0xffffe7b6);
        } else if (item.rank == 2) {
            scriptHolder.indexIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexIcon.setImageResource(R.drawable.ic_rank_sec);
            scriptHolder.hotIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexView.setVisibility(View.GONE);
            scriptHolder.scoreView.setTextSize(14);
            scriptHolder.scoreView.setTextColor(0xffffe7b6);
        } else if (item.rank == 3) {
            scriptHolder.indexIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexIcon.setImageResource(R.drawable.ic_rank_third);
            scriptHolder.hotIcon.setVisibility(View.VISIBLE);
            scriptHolder.indexView.setVisibility(View.GONE);
            scriptHolder.scoreView.setTextSize(14);
            scriptHolder.scoreView.setTextColor(0xffffe7b6);
        } else {
            scriptHolder.indexIcon.setVisibility(View.GONE);
            scriptHolder.hotIcon.setVisibility(View.GONE);
            scriptHolder.indexView.setVisibility(View.VISIBLE);
            scriptHolder.scoreView.setTextSize(12);
            scriptHolder.scoreView.setTextColor(0xffffffff);
        }
        // The text index is set for every rank, but the branches above leave it visible only
        // outside the top three.
        scriptHolder.indexView.setText(doubleDecimal.format(item.rank));
        scriptHolder.scoreView.setText(item.scriptHot + "");
        // When showHot is false this overrides the hot icon visibility chosen by the rank branches
        // above.
        if (showHot) scriptHolder.scoreView.setVisibility(View.VISIBLE);
        else {
            scriptHolder.hotIcon.setVisibility(View.GONE);
            scriptHolder.scoreView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // item is the element captured at this bind, so a recycled holder reports the
                    // row it now shows.
                    listener.onRankItemClick(item);
                }
            }
        });

        // The rating bar gets half of rate, so a rate of 8.0 is set as a rating of 4.0.
        scriptHolder.ratingBar.setRating(item.rate / 2);
        scriptHolder.difficultyView.setText(CommonUtil.getLevelName(context, item.difficulty));
        scriptHolder.roleNumView.setText(StringUtils.getString(R.string.format_people_number, item.roleNum));
        scriptHolder.subjectView.setText(item.subjectName);
    }

    @Override
    public int getItemCount() {
        // The extra checks reduce to the list size, and an empty list gives 0.
        return rankList == null || rankList.size() == 0 ? 0 : rankList.size();
    }

    public void setOnRankItemClickListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the new list as given; unlike the constructor it does not append a blank item.
     */
    public void updateData(List<ScriptRankModel.ScriptRankItem> list) {
        this.rankList.clear();
        this.rankList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

}
