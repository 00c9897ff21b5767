/*
 * Shows chosen labels in three row kinds: a fixed first row, ordinary label rows with a cancel
 * icon, and a trailing row used for any label whose id is 999. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the ordinary
 * rows with the label's tagName. A tap on a row's cancel icon reports the row's position to an
 * optional LabelClickListener. The adapter keeps the caller's list itself, set by the constructor
 * or by updateData, rather than a copy.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.ScriptStyleBean;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LableChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder to choose
     * a layout.
     */
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_LAST = 2;

    /**
     * Reassigned to whatever list the constructor or updateData receives, so it may be null.
     */
    private List<ScriptStyleBean> labels = new ArrayList<>();
    private Context context;
    private LabelClickListener listener;

    public LableChooseAdapter(List<ScriptStyleBean> labels) {
        this.labels = labels;
    }

    /**
     * Sets the label text and wires the cancel icon; the position passed to the listener is the
     * one captured at bind time.
     */
    private void bindLabel(ViewHolder holder, int position) {
        ScriptStyleBean label = labels.get(position);
        holder.label.setText(label.tagName);
        // The listener field is read on each tap, so a listener set after binding is still
        // reached.
        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLabelClick(position);
                }
            }
        });
    }

    public void setOnLabelClickListener(LabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no types or bindings.
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the first-row type whatever its label; a later label becomes the
        // trailing row only when its id is 999, e.g. ids [5, 7, 999] give the types system,
        // normal, last.
        if (position == 0) {
            return TYPE_SYSTEM;
        } else if (labels.size() > 0 && labels.get(position).id == 999) {
            return TYPE_LAST;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The first and trailing rows show only their fixed layout content, so only ordinary rows
        // are bound; the holder's class tells which layout it was made with.
        if (holder instanceof SystemViewHolder) {
            //处理头部
        } else if (holder instanceof ViewHolder) {
            //处理普通的标签元素

            bindLabel((ViewHolder) holder, position);
        } else if (holder instanceof LastViewHolder) {
            //处理尾部

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's Context is saved and used to inflate each kind of row.
        context = parent.getContext();
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_SYSTEM:
                View systemView = LayoutInflater.from(context).inflate(R.layout.lable_choose_list_adapter_first_item, parent, false);
                holder = new SystemViewHolder(systemView);
                break;
            case TYPE_NORMAL:
                View normalView = LayoutInflater.from(context).inflate(R.layout.lable_choose_list_adapter_item, parent, false);
                holder = new ViewHolder(normalView);
                break;
            case TYPE_LAST:
                View lastView = LayoutInflater.from(context).inflate(R.layout.lable_choose_list_adapter_last_item, parent, false);
                holder = new LastViewHolder(lastView);
                break;
        }
        return holder;
    }

    /**
     * Receives the adapter position of the label whose cancel icon was tapped.
     */
    public interface LabelClickListener {
        void onLabelClick(int position);
    }

    public class ViewHolder extends BaseViewHolder {
        public RelativeLayout container;
        public TextView label;
        public ImageView cancelIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            this.label = (TextView) itemView.findViewById(R.id.tv_label);
            this.cancelIcon = (ImageView) itemView.findViewById(R.id.iv_cancel);
        }
    }

    /**
     * Swaps in the given list itself and redraws all rows, so every row kind is worked out again
     * from the new ids.
     */
    public void updateData(List<ScriptStyleBean> labels) {
        this.labels = labels;
        this.notifyDataSetChanged();
    }

    /**
     * The first and trailing row holders keep no view references, since nothing is bound in them.
     */
    public class SystemViewHolder extends BaseViewHolder {

        public SystemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LastViewHolder extends BaseViewHolder {

        public LastViewHolder(View itemView) {
            super(itemView);
        }
    }
}
