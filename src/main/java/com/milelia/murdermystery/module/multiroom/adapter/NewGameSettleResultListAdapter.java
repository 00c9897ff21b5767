/*
 * Lists the tasks of a finished game on the settlement screen, one row per task showing its number
 * and question, its content, an optional winning hint and its score. played is fixed at
 * construction and overrides each task's own completed flag, so it dims every row and shows the
 * played mark. updateData swaps the list reference and redraws everything.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.TaskListBean;

import java.util.List;

public class NewGameSettleResultListAdapter extends RecyclerView.Adapter<NewGameSettleResultListAdapter.ViewHolder> {

    private Context mContext;
    private List<TaskListBean> mData;
    /**
     * Applies to every row alike, so the result icon and colours cannot vary by task while it is
     * true.
     */
    private boolean played;

    public class ViewHolder extends BaseViewHolder {
        public TextView tv_title;
        public TextView tv_sub_title;
        public ImageView iv_task_result;
        public TextView tv_score;
        public ViewGroup rl_container;
        private TextView tv_tips;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            iv_task_result = itemView.findViewById(R.id.iv_task_result);
            tv_score = itemView.findViewById(R.id.tv_score);
            rl_container = itemView.findViewById(R.id.rl_container);
            tv_tips = itemView.findViewById(R.id.tv_tips);

        }
    }

    /**
     * @param played 是否游玩过
     */
    public NewGameSettleResultListAdapter(List<TaskListBean> data, boolean played) {
        mData = data;
        this.played = played;
    }

    @Override
    public NewGameSettleResultListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.new_game_settle_result_item,
                viewGroup, false);
        NewGameSettleResultListAdapter.ViewHolder holder = new NewGameSettleResultListAdapter.ViewHolder(convertView);
        return holder;
    }


    @Override
    public void onBindViewHolder(NewGameSettleResultListAdapter.ViewHolder viewHolder,
                                 int position) {
        TaskListBean bean = mData.get(position);

        // Each title starts with the 1-based row number joined directly to the question, e.g.
        // position 0 with "Who?" gives "1Who?"; a null or empty question leaves just the number.
        viewHolder.tv_title.setText((position + 1) + (TextUtils.isEmpty(bean.question) ? "" : bean.question));
        viewHolder.tv_sub_title.setText(bean.content);
        viewHolder.rl_container.setBackgroundResource(R.drawable.shape_new_settle_result_item_bg);
        // played takes precedence over completion. Completed rows use full-opacity colours, while
        // played and unfinished rows use 0x80 alpha, about half opacity.
        if (played) {
            viewHolder.iv_task_result.setImageResource(R.drawable.played_script_task_sign);
            viewHolder.tv_title.setTextColor(0x80FFE7B6);
            viewHolder.tv_sub_title.setTextColor(0x80FFFFFF);
            viewHolder.tv_score.setTextColor(0x80FFFFFF);
        } else if (bean.completed) {
            viewHolder.iv_task_result.setImageResource(R.drawable.ic_new_settle_task_ok);

            viewHolder.tv_title.setTextColor(0xFFFFE7B6);
            viewHolder.tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_score.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (!bean.completed) {
            viewHolder.iv_task_result.setImageResource(R.drawable.ic_new_settle_task_not_finish);

            viewHolder.tv_title.setTextColor(0x80FFE7B6);
            viewHolder.tv_sub_title.setTextColor(0x80FFFFFF);
            viewHolder.tv_score.setTextColor(0x80FFFFFF);

        }

        // The hint line is hidden when winJudge is empty, so a recycled row does not show an old
        // hint.
        if (TextUtils.isEmpty(bean.winJudge)) {
            viewHolder.tv_tips.setVisibility(View.GONE);
        } else {
            viewHolder.tv_tips.setVisibility(View.VISIBLE);
            viewHolder.tv_tips.setText(bean.winJudge);
        }

        // The score always carries a plus sign, e.g. a taskScore of 5 reads "+5".
        viewHolder.tv_score.setText("+" + bean.taskScore);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void updateData(List<TaskListBean> newData) {
        mData = newData;
        this.notifyDataSetChanged();
    }
}
