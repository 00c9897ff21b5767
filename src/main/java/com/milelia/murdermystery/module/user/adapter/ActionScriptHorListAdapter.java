/*
 * Shows a horizontal row of script covers, with a grey overlay on scripts that have not been
 * played, and reports taps as a position to an OnItemClickListener. The list given to the
 * constructor or to updateData is held by reference, not copied. ActionListAdapter relies on this
 * to reuse one instance per recycled row, swapping in another item's scripts through updateData.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.ActionDetailModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActionScriptHorListAdapter extends RecyclerView.Adapter<ActionScriptHorListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount then returns 0.
     */
    private List<ActionDetailModel.DataBean.ItemsBean.ScriptsBean> scripts = new ArrayList<>();

    public ActionScriptHorListAdapter(List<ActionDetailModel.DataBean.ItemsBean.ScriptsBean> scripts) {
        this.scripts = scripts;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ActionDetailModel.DataBean.ItemsBean.ScriptsBean scriptsBean = scripts.get(position);
        // A null entry returns early and leaves the holder as it was, so a recycled view keeps its
        // previous cover, overlay and click listener.
        if (scriptsBean == null) {
            return;
        }
        ImageLoader.loadImage(context, scriptsBean.cover, holder.iconView);
        // Both branches set the overlay's visibility, so a recycled view never keeps the state of
        // the previous script.
        if (scriptsBean.played) {
            holder.greyView.setVisibility(View.GONE);
        } else {
            holder.greyView.setVisibility(View.VISIBLE);
        }
        // Uses the position captured at bind time; updateData rebinds every item, which replaces
        // this listener with a current one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set here, before any bind, and used by onBindViewHolder for image loading.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.action_script_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return scripts != null ? scripts.size() : 0;
    }

    /**
     * Uses the new list by reference and rebinds every item.
     */
    public void updateData(List<ActionDetailModel.DataBean.ItemsBean.ScriptsBean> scripts) {
        this.scripts = scripts;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        public RelativeLayout container;
        public ImageView greyView;
        public ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            iconView = itemView.findViewById(R.id.iv_icon);
            greyView = itemView.findViewById(R.id.iv_grey);
        }
    }
}
