/*
 * Shows a list of event series rows. Each row carries a shared background and claim-button image,
 * the series name, up to two dress rewards and a horizontal list of scripts. The number of played
 * scripts decides whether the row shows progress text, the claim button or a claimed label.
 * setData supplies the two image URLs together with the items and refreshes the list; until the
 * background URL is non-empty, onBindViewHolder returns before touching a row. The claim button
 * reports the row position to ActionItemClickListener, and markGot sets the item's is_get flag and
 * rebinds that row so it shows the claimed state.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.user.model.ActionDetailModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.StrokeTextView;

import java.util.List;

public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ViewHolder> {
    /**
     * Captured in onCreateViewHolder and used by the bind helpers for inflating views and loading
     * images.
     */
    private Context context;
    /**
     * Holds the caller's list by reference in both the constructor and setData, so markGot's
     * change to is_get is made in that shared list.
     */
    private List<ActionDetailModel.DataBean.ItemsBean> items;
    private ActionItemClickListener itemClickListener;

    /**
     * Both URLs stay null until setData runs; onBindViewHolder skips binding while backgroundUrl
     * is empty.
     */
    private String backgroundUrl;
    private String buttonUrl;

    public ActionListAdapter(List<ActionDetailModel.DataBean.ItemsBean> items) {
        this.items = items;
    }

    /**
     * Loads the dress icon and name into an already inflated view and appends it to the row's
     * container. bean.dress is dereferenced without a null check.
     */
    private void addDressView(View dressView, ActionDetailModel.DataBean.ItemsBean.DressesBean bean, ActionListAdapter.ViewHolder holder) {
        ImageView iconView = dressView.findViewById(R.id.iv_head_frame);
        TextView nameView = dressView.findViewById(R.id.tv_name);

        ImageLoader.loadImage(context, bean.dress.url, iconView);
        nameView.setText(bean.dress.name);

        holder.dressContainer.addView(dressView);
    }

    /**
     * Counts the scripts whose played flag is true; for example, flags true, false, true give 2.
     */
    private int countPlayed(List<ActionDetailModel.DataBean.ItemsBean.ScriptsBean> scripts) {
        int count = 0;
        for (int i = 0; i < scripts.size(); i++) {
            if (scripts.get(i).played) {
                count++;
            }
        }
        return count;
    }

    /**
     * The container is cleared first; null or empty then leaves it empty. With one or two dresses
     * a matching layout is used; three or more leave the container empty after clearing.
     */
    private void bindDresses(List<ActionDetailModel.DataBean.ItemsBean.DressesBean> dresses, ActionListAdapter.ViewHolder holder) {
        // Clearing first matters because rows are recycled; without it, the dress views of the
        // item previously bound to this holder would remain.
        holder.dressContainer.removeAllViews();
        if (dresses == null || dresses.size() == 0) {
            return;
        }

        if (dresses.size() == 1) {
            View firstDress = LayoutInflater.from(context).inflate(R.layout.action_dress_item, holder.dressContainer, false);
            addDressView(firstDress, dresses.get(0), holder);
        } else if (dresses.size() == 2) {
            // Two dresses use separate left and right layouts, added in list order.
            View leftDress = LayoutInflater.from(context).inflate(R.layout.action_dress_item_two_left, holder.dressContainer, false);
            addDressView(leftDress, dresses.get(0), holder);
            View rightDress = LayoutInflater.from(context).inflate(R.layout.action_dress_item_two_right, holder.dressContainer, false);
            addDressView(rightDress, dresses.get(1), holder);
        }
    }

    /**
     * Sets the visibility of the script list, progress text, claim button and claimed description
     * from the item's scripts and is_get. Every branch sets all four views, because a recycled row
     * otherwise keeps whatever state it last had.
     */
    private void bindScripts(ActionDetailModel.DataBean.ItemsBean item, ActionListAdapter.ViewHolder holder) {
        final List<ActionDetailModel.DataBean.ItemsBean.ScriptsBean> scripts = item.scripts;
        if (scripts == null || scripts.size() == 0) {
            holder.scriptList.setVisibility(View.GONE);
            holder.processView.setVisibility(View.GONE);
            holder.getButton.setVisibility(View.GONE);
            holder.getDescView.setVisibility(View.GONE);
            return;
        }
        holder.scriptList.setVisibility(View.VISIBLE);

        // A recycled row reuses its existing script adapter and only swaps the data and click
        // listener, rather than building a new one.
        if (holder.scriptList.getAdapter() == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.scriptList.setLayoutManager(layoutManager);
            final ActionScriptHorListAdapter scriptAdapter = new ActionScriptHorListAdapter(scripts);
            holder.scriptList.setAdapter(scriptAdapter);
            scriptAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Each listener captures this item's scripts list, so a tapped position is
                    // resolved against the data of the row being bound.
                    onScriptClicked(scripts.get(position));
                }
            });
        } else {
            ActionScriptHorListAdapter scriptAdapter = (ActionScriptHorListAdapter) holder.scriptList.getAdapter();
            scriptAdapter.updateData(scripts);
            // The listener is registered again on reuse so that a recycled row's clicks no longer
            // refer to the earlier item's scripts.
            scriptAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onScriptClicked(scripts.get(position));
                }
            });
        }


        // Example: with 3 of 3 played and is_get false, only the claim button shows. With is_get
        // true, the already_get_gift text and the description show. With 2 of 3 played, the
        // cur_process text is followed by "2/3".
        int count = countPlayed(scripts);
        // Hidden by default; only the all-played, already-claimed branch shows it again.
        holder.getDescView.setVisibility(View.GONE);
        if (count == scripts.size()) {
            if (!item.is_get) {
                holder.processView.setVisibility(View.GONE);
                holder.getButton.setVisibility(View.VISIBLE);
            } else {
                holder.getButton.setVisibility(View.GONE);
                holder.processView.setVisibility(View.VISIBLE);
                holder.processView.setText(context.getResources().getString(R.string.already_get_gift));
                holder.getDescView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.processView.setVisibility(View.VISIBLE);
            holder.getButton.setVisibility(View.GONE);
            holder.processView.setText(context.getResources().getString(R.string.cur_process) + count + "/" + scripts.size());
        }
    }

    @Override
    public void onBindViewHolder(ActionListAdapter.ViewHolder holder, final int position) {
        // A row bound before setData stays unbound; setData's notifyDataSetChanged rebinds it once
        // a background URL is present.
        if (TextUtils.isEmpty(backgroundUrl)) {
            return;
        }

        final ActionDetailModel.DataBean.ItemsBean item = items.get(position);
        ImageLoader.loadImageWithOption(context, backgroundUrl, holder.seriesBgView, false);
        ImageLoader.loadImage(context, buttonUrl, holder.getButton);

        // A null item still gets both images loaded, but its name, dresses, scripts and click
        // listener are not updated.
        if (item != null) {
            // item.series is dereferenced without a null check.
            holder.nameView.setText(item.series.name);

            bindDresses(item.dresses, holder);
            bindScripts(item, holder);

            // The position captured here is the one bound now; each bind replaces the listener, so
            // the value follows rebinding.
            holder.getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public ActionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_action_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setOnItemClickListener(ActionItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * actionDetail.data must be non-null; its items list is used as is, without copying.
     */
    public void setData(final ActionDetailModel actionDetail) {
        backgroundUrl = actionDetail.data.background_url;
        buttonUrl = actionDetail.data.button_url;
        items = actionDetail.data.items;
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into items. Only that row is rebound, and bindScripts then
     * shows the claimed label if all its scripts are played.
     */
    public void markGot(int position) {
        items.get(position).is_get = true;
        notifyItemChanged(position);
    }

    private void onScriptClicked(final ActionDetailModel.DataBean.ItemsBean.ScriptsBean script) {
    }

    /**
     * Row views are looked up once when the holder is created and reused on every bind.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView seriesBgView;
        public ImageView getButton;
        public LinearLayout dressContainer;
        public StrokeTextView processView;
        public TextView getDescView;
        public RecyclerView scriptList;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            seriesBgView = itemView.findViewById(R.id.iv_series_bg);
            getButton = itemView.findViewById(R.id.iv_action_get);
            getDescView = itemView.findViewById(R.id.tv_action_get_desc);
            nameView = itemView.findViewById(R.id.tv_name);
            dressContainer = itemView.findViewById(R.id.ll_action_container);
            processView = itemView.findViewById(R.id.tv_process);
            scriptList = itemView.findViewById(R.id.horizon_list);
        }
    }

    /**
     * Called from the claim button with the adapter position captured at bind time.
     */
    public interface ActionItemClickListener {
        void onItemClick(int position);
    }
}
