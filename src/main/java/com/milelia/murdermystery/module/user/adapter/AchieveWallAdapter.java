/*
 * Lists achievement groups. Each row shows a description, a two-colour current/total progress text
 * and a nested horizontal RecyclerView of that group's icons, driven by AchieveItemAdapter. The
 * constructor and updateData copy the given list into the adapter's own list, so later changes to
 * the caller's list only show after updateData runs again. The context is captured in
 * onCreateViewHolder and reused while binding.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.AchievementModel;

import java.util.ArrayList;
import java.util.List;

public class AchieveWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder; a holder is always created before it is bound, so
     * binding sees a non-null value.
     */
    private Context context;
    private List<AchievementModel.DataBeanX.DataBean> beans = new ArrayList<>();

    public AchieveWallAdapter(List<AchievementModel.DataBeanX.DataBean> beans) {
        this.beans.addAll(beans);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AchievementModel.DataBeanX.DataBean data = beans.get(position);
        AchieveViewHolder viewHolder = (AchieveViewHolder) holder;
        viewHolder.titleView.setText(data.achieveDesc);
        String process = data.achieveProgress;
        // achieveProgress must contain "/"; otherwise indexOf returns -1 and substring throws.
        // Example: "3/10" splits into "3" and "/10", so the slash stays with the total, drawn in
        // white, while the current count gets the first colour.
        String cur = process.substring(0, process.indexOf("/"));
        String total = process.substring(process.indexOf("/"));
        SpanUtils.with(viewHolder.progressView)
                .append(cur)
                .setForegroundColor(0xFFFFE7B6).setFontSize(14, true)
                .append(total)
                .setForegroundColor(Color.WHITE).setFontSize(14, true)
                .create();
        // A new layout manager and icon adapter are set on every bind, so a recycled row never
        // keeps the icons of its previous group.
        viewHolder.iconList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.iconList.setHasFixedSize(true);
        AchieveItemAdapter iconAdapter = new AchieveItemAdapter(context, data.myAchievements);
        viewHolder.iconList.setAdapter(iconAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_achieve_wall_item, parent, false);
        return new AchieveViewHolder(itemView);
    }

    /**
     * Clears and refills the adapter's own list in place, then rebinds every row.
     */
    public void updateData(List<AchievementModel.DataBeanX.DataBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Non-static inner holder; its views are looked up once per inflated row.
     */
    private class AchieveViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView progressView;
        private RecyclerView iconList;

        public AchieveViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            progressView = itemView.findViewById(R.id.tv_process);
            iconList = itemView.findViewById(R.id.rv_icons);
        }
    }
}
