/*
 * Shows a single-choice list of follow entries. The name view of the selected row is enabled and
 * every other row's is disabled; tapping a different row moves the selection, passes that entry to
 * OnItemClick and rebinds every row.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NewLookBackModel;

import java.util.List;

public class LookCtrlAdapter extends BaseAdapter<NewLookBackModel.NewLookBackBean.FollowBean> {
    /**
     * Starts at 0, so the first row is selected at first without any callback.
     */
    private int selectPosition;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void click(NewLookBackModel.NewLookBackBean.FollowBean data);
    }

    public LookCtrlAdapter(Context context, List<NewLookBackModel.NewLookBackBean.FollowBean> list, OnItemClick onItemClick) {
        super(context, R.layout.layout_look_ctrl_item, list);
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(BaseVh baseVh, int i, NewLookBackModel.NewLookBackBean.FollowBean followBean) {

        baseVh.setText(R.id.tv_name, followBean.flowName);
        baseVh.getViews(R.id.tv_name).setEnabled(selectPosition == i);
        baseVh.itemView.setOnClickListener(view -> {
            // Uses the holder's current adapter position at tap time rather than the index from
            // binding, so a tap on the row that is already selected is ignored.
            if (selectPosition == baseVh.getAdapterPosition())
                return;

            selectPosition = baseVh.getAdapterPosition();
            if (onItemClick != null) {
                onItemClick.click(followBean);
            }
            notifyDataSetChanged();
        });
    }
}
