/*
 * Shows a horizontal strip of numbered question markers, one per AnsQuestionBean, and styles each
 * as answered or unanswered depending on whether any of its options is selected.
 * onCreateViewHolder captures the Context that onBindViewHolder later uses for strings and
 * colours. Taps are passed by position to an optional OnItemClickListener, and updateData swaps
 * the whole list and redraws it.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.List;

public class AnswerHorListAdapter extends RecyclerView.Adapter<AnswerHorListAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and read by onBindViewHolder for resources, so
     * binding relies on a holder having been created first.
     */
    private Context context;
    private List<AnsQuestionBean> items;
    private OnItemClickListener listener;

    public AnswerHorListAdapter(List<AnsQuestionBean> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        AnsQuestionBean ansQuestionBean = items.get(position);
        // Numbers start at 1: the item at position 0 shows 1, and position 4 shows 5.
        holder.indexText.setText(String.valueOf(position + 1));
        List<AnsQuestionBean.OptionsBean> options = ansQuestionBean.options;
        // A question whose options are null or empty gets neither style applied here.
        if (options != null && options.size() > 0) {
            boolean hasAnswered = false;
            // One selected option is enough to mark the question answered; the loop keeps scanning
            // after a hit, but later hits do not change the result.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isSelect) {
                    hasAnswered = true;
                }
            }
            if (hasAnswered) {
                holder.statusIcon.setImageResource(R.drawable.ic_answered_bg);
                holder.statusText.setText(context.getResources().getString(R.string.already_answered));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.answered_color));
                holder.indexText.setTextColor(context.getResources().getColor(R.color.answered_color));
            } else {
                holder.statusIcon.setImageResource(R.drawable.ic_answer_red_bg);
                holder.statusText.setText(context.getResources().getString(R.string.un_answered));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.answer_red_color));
                holder.indexText.setTextColor(context.getResources().getColor(R.color.answer_red_color));
            }
        }

        // The position is captured when the row is bound and passed to the listener as is; taps
        // are ignored while no listener is set.
        holder.container.setOnClickListener(new View.OnClickListener() {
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.answer_hor_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or updated with null without
        // binding any row.
        return items == null ? 0 : items.size();
    }



    public class ViewHolder extends BaseViewHolder {

        public LinearLayout container;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView indexText;
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_container);
            statusIcon = view.findViewById(R.id.iv_answer_status);
            statusText = view.findViewById(R.id.tv_answer_status);
            indexText = view.findViewById(R.id.tv_index);
        }
    }

    /**
     * Keeps the given list by reference instead of copying it, then redraws every row, so later
     * changes to that list appear on the next bind.
     */
    public void updateData(List<AnsQuestionBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
