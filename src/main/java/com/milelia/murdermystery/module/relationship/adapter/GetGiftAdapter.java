/*
 * Binds reward rows, each showing a reward icon and its label, and replaces all rows through
 * updateData.
 */
package com.milelia.murdermystery.module.relationship.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.relationship.model.TaskRewardsBean;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GetGiftAdapter extends BaseAdapter<TaskRewardsBean> {
    public GetGiftAdapter(Context context, List<TaskRewardsBean> items) {
        super(context, R.layout.adapter_task_award_big, items);
    }

    @Override
    public void convert(BaseVh holder, final int position, final TaskRewardsBean data) {
        ImageLoader.loadImage(context, data.rewardIcon, (ImageView) holder.getViews(R.id.iv_award));
        holder.setText(R.id.tv_award_desc, data.showLabel);
    }

    /**
     * Copies the given rewards into the adapter's own list, creating it if needed, and then
     * redraws every row.
     */
    public void updateData(List<TaskRewardsBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
