package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.ScriptStyleBean;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.utils.ViewClickKtKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Label list whose selected positions the adapter keeps; each bound label TextView's tag shows
 * that state, either "select" or "unselect", and updateItemStyle changes it.
 */
public class LableListAdapter extends RecyclerView.Adapter<LableListAdapter.ViewHolder> {
    private List<ScriptStyleBean> labels = new ArrayList<>();
    private Context context;
    private LabelSelectListener selectListener;
    private Set<Integer> selectedPositions = new HashSet<>();

    public LableListAdapter(List<ScriptStyleBean> labels) {
        this.labels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.lable_list_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScriptStyleBean label = labels.get(position);
        holder.label.setText(label.tagName);
        style(holder, selectedPositions.contains(position) ? 1 : 0);
    }

    public void setOnLabelSelectListener(LabelSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public int getItemCount() {
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }

    public void updateData(List<ScriptStyleBean> labels) {
        this.labels = labels;
        this.notifyDataSetChanged();
    }

    /**
     * Restyles one row. A status of 1 means selected, and any other value means unselected.
     * Nothing changes when the RecyclerView is null. A position with no attached holder takes the
     * style when it is next bound.
     */
    public void updateItemStyle(RecyclerView recyclerView, int position, int status) {
        if (recyclerView == null) {
            return;
        }

        if (status == 1) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }

        ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        if (holder == null) {
            return;
        }
        style(holder, status);
    }

    private void style(ViewHolder holder, int status) {
        if (status == 1) {
            holder.label.setBackgroundResource(R.drawable.ic_lable_click_bg);
            holder.label.setTag("select");
            // The context comes from onCreateViewHolder, which has always run once a holder
            // exists.
            holder.label.setTextColor(context.getResources().getColor(R.color.main_text_high_color));
        } else {
            holder.label.setBackgroundResource(R.drawable.bg_lable_list_item);
            holder.label.setTag("unselect");
            holder.label.setTextColor(context.getResources().getColor(R.color.script_type_text_color));
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public RelativeLayout container;
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.label = (TextView) itemView.findViewById(R.id.tv_label);

            // The select callback runs on a tap, taps closer than 1200 ms counting as one.
            ViewClickKtKt.setDelayedClickListener(itemView, 1200, view -> {
                if (selectListener != null) {
                    // An "unselect" tag (the layout's first tag) asks for selection and
                    // anything else asks for deselection.
                    if (label.getTag().equals("unselect")) {
                        // Reads the adapter position at click time, so the index matches
                        // the current data.
                        selectListener.onLabelSelected((getAdapterPosition()), true);
                    } else {
                        selectListener.onLabelSelected(getAdapterPosition(), false);
                    }
                }
                return null;
            });
        }
    }

    public interface LabelSelectListener {
        void onLabelSelected(int position, boolean isSelected);
    }

}
