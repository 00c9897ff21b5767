/*
 * Shows the options of one script-search filter group and tracks which option ids are selected.
 * selectFirstByDefault sets the mode: when true, a tap replaces the selection with a single id;
 * when false, taps toggle ids in and out. The second constructor always runs in single mode and
 * the third always in multi mode. Each tap reports the group key together with the selected ids to
 * OnFilterChangeListener.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.ScriptConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：剧本搜索 过滤布局
 */
public class FilterItemAdapter extends BaseAdapter<ScriptConfigModel.Option> {

    //选中项目
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * True means single-select in the click handler, not only that the first entry is preselected.
     */
    private final boolean selectFirstByDefault;
    /**
     * Passed back unchanged with every change, so the listener can tell which filter group it came
     * from.
     */
    private final String key;

    private final OnFilterChangeListener listener;

    /**
     * 这种场景，需要默认选择第一项的
     */
    public FilterItemAdapter(Context context, boolean selectFirstByDefault,List<ScriptConfigModel.Option> data, String key, OnFilterChangeListener listener) {
        super(context, R.layout.item_script_filter_item, data);
        this.key = key;
        this.selectFirstByDefault = selectFirstByDefault;
        // Preselects the first option's id when selectFirstByDefault is true and ObjectUtils.isNotEmpty(data) holds.
        if (selectFirstByDefault && ObjectUtils.isNotEmpty(data)) {
            selectedIds.add(data.get(0).id);
        }
        this.listener = listener;
    }

    /**
     * 这种场景只需要设置默认选项的情况
     */
    public FilterItemAdapter(Context context, List<ScriptConfigModel.Option> data, String defaultSelectedId,String key, OnFilterChangeListener listener) {
        super(context, R.layout.item_script_filter_item, data);
        this.key = key;
        selectFirstByDefault = true;
        // A non-empty defaultSelectedId wins. Otherwise it falls back to the first option when
        // ObjectUtils.isNotEmpty(data) holds. This constructor is always single-select.
        if (!TextUtils.isEmpty(defaultSelectedId)) {
            selectedIds.add(defaultSelectedId);
        } else if (ObjectUtils.isNotEmpty(data)) {
            selectedIds.add(data.get(0).id);
        }
        this.listener = listener;
    }

    /**
     * 这种场景多选的情况
     */
    public FilterItemAdapter(Context context, List<ScriptConfigModel.Option> data, String key, OnFilterChangeListener listener) {
        super(context, R.layout.item_script_filter_item, data);
        this.key = key;
        selectFirstByDefault = false;
        this.listener = listener;
    }

    @Override
    public void convert(BaseVh vh, int position, ScriptConfigModel.Option item) {
        TextView tv_value = ((TextView) vh.getViews(R.id.tv_value));
        tv_value.setText(item.text);
        vh.itemView.setOnClickListener(view -> {
            // In single mode the list is cleared first, so the tapped id is always added back:
            // tapping the selected option keeps it selected. notifyDataSetChanged only schedules
            // the rebind, so the rows are redrawn after the clear.
            if (selectFirstByDefault) {
                notifyDataSetChanged();
                selectedIds.clear();
            }
            // In multi mode the tap toggles: a selected id is removed, and any other is added.
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id);
            } else {
                selectedIds.add(item.id);
            }
            notifyItemChanged(position);
            if (listener != null) {
                // The listener receives selectedIds itself, the same list the adapter keeps
                // changing.
                listener.onFilterChanged(key, selectedIds);
            }
        });
        if (selectedIds.contains(item.id)) {
            tv_value.setTextColor(0xFFFBE2B4);
            tv_value.setBackgroundResource(R.drawable.shape_filter_item_bg);
        } else {
            tv_value.setTextColor(0xFF969BA1);
            tv_value.setBackgroundResource(android.R.color.transparent);
        }
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(String key, List<String> ids);
    }
}
