/*
 * Binds task rows into a list, showing each task's icon, text and progress as "finished/target".
 * The progress text takes a highlight color once the task reaches its target, and updateData
 * replaces all rows at once.
 */
package com.milelia.murdermystery.module.relationship.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.relationship.model.TaskListBean;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinishTaskConditionAdapter extends BaseAdapter<TaskListBean> {

    public FinishTaskConditionAdapter(Context context, List<TaskListBean> items) {
        super(context, R.layout.adapter_finish_task_condition, items);
    }

    @Override
    public void convert(BaseVh holder, final int position, final TaskListBean data) {
        ImageLoader.loadImage(context, data.taskIcon, (ImageView) holder.getViews(R.id.iv_task));
        holder.setText(R.id.tv_content, data.taskContent);
        holder.setText(R.id.tv_task_num, data.finishNum + "/" + data.targetNum);
        // A task counts as done at or above its target: 3/3 and 4/3 use the first color, while 2/3
        // uses the second.
        if (data.finishNum >= data.targetNum) {
            ((TextView) holder.getViews(R.id.tv_task_num)).setTextColor(context.getResources().getColor(R.color.color_FFE7B6));
        } else {
            ((TextView) holder.getViews(R.id.tv_task_num)).setTextColor(context.getResources().getColor(R.color.color_4b525f));
        }
    }

    /**
     * The rows are copied into the adapter's own list, which is created if missing, so the
     * caller's list can change later without touching what is shown.
     */
    public void updateData(List<TaskListBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
