/*
 * A single-choice list of strings shown as checkboxes. selectPosition holds the chosen index, and
 * each bind checks only the row at that index.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;

import java.util.List;

/**
 * @Description 游戏报告
 */
public class ReportAdapter extends BaseAdapter<String> {
    private OnItemClick onItemClick;
    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectPosition = -1;
    public ReportAdapter(Context context, List<String> contents, OnItemClick onItemClick) {
        super(context, R.layout.layout_game_report_item, contents);
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(BaseVh vh, int position, String item) {
        vh.setText(R.id.tv_name, item);
        ((CheckBox)vh.getViews(R.id.tv_name)).setChecked(selectPosition == position);
        vh.getViews(R.id.tv_name).setOnClickListener(v -> {
            ((CheckBox)vh.getViews(R.id.tv_name)).setChecked(true);
            // Tapping the row that is already chosen returns without calling the listener.
            if (selectPosition == vh.getAdapterPosition()) return;
            selectPosition = vh.getAdapterPosition();
            if (onItemClick != null) {
                onItemClick.click(item);
            }
            // A full refresh unchecks the previously chosen row.
            notifyDataSetChanged();
        });

    }
    public interface OnItemClick {
        void click(String simpleNoticeModel);
    }
}
