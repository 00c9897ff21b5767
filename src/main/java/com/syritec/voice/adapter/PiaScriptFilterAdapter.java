/*
 * Builds the script filter panel: each config group gets a title and its own nested list of
 * options.
 */
package com.syritec.voice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.ScriptConfigModel;

import java.util.List;

/**
 * 筛选用
 */
public class PiaScriptFilterAdapter extends BaseAdapter<ScriptConfigModel.Data> {
    public PiaScriptFilterAdapter(Context context, List<ScriptConfigModel.Data> config, FilterItemAdapter.OnFilterChangeListener listener) {
        super(context, R.layout.item_choose_pia_filter, config);
        this.listener = listener;
    }

    private FilterItemAdapter.OnFilterChangeListener listener;
    @Override
    public void convert(BaseVh holder, int position, ScriptConfigModel.Data data) {
        holder.setText(R.id.tv_title, data.desc);
        RecyclerView rv_item = (RecyclerView) holder.getViews(R.id.rv_item);
        // A new FilterItemAdapter is created on every bind. It gets the group's name and the
        // single listener shared by all groups.
        rv_item.setAdapter(new FilterItemAdapter(context, data.options, data.name, listener));
    }

}
