/*
 * Renders script configuration groups, each row a title plus a horizontal RecyclerView of options
 * drawn by NewScriptConfigItemAdapter. Choosing an option first logs a tag event through
 * DoBestUtils with the group's desc and the option text. It then passes the row position and
 * option index to the ScriptConfigListener. Nothing in this adapter sets isChecked, so a changed
 * selection appears once new beans reach updateData or updateSingleData.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewScriptConfigData;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NewScriptConfigAdapter extends RecyclerView.Adapter<NewScriptConfigAdapter.ScriptHolder> {
    private Context mContext;
    private List<NewScriptConfigData> mList = new ArrayList<>();
    private ScriptConfigListener mItemListener;

    public NewScriptConfigAdapter(List<NewScriptConfigData> mData) {
        mList.addAll(mData);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setItemListener(ScriptConfigListener listener) {
        this.mItemListener = listener;
    }

    public void updateData(List<NewScriptConfigData> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * pos must be in range; the whole list is refreshed, which rebuilds every row's inner adapter.
     */
    public void updateSingleData(NewScriptConfigData data, int pos) {
        mList.set(pos, data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ScriptHolder holder, int position) {
        NewScriptConfigData configData = mList.get(position);
        holder.tv_title.setText(configData.desc);
        // A new layout manager and inner adapter are created on each bind, so a recycled row shows
        // only the options of the group now bound to it.
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        NewScriptConfigItemAdapter adapter = new NewScriptConfigItemAdapter(mContext, configData.options);
        adapter.setSelectListener(new NewScriptConfigItemAdapter.SelectListener() {
            @Override
            public void select(int index) {
                // index is the inner adapter's position and indexes the same options list that was
                // handed to it.
                DoBestUtils.newScriptTagEvent(configData.desc, configData.options.get(index).text);
                if (mItemListener != null) {
                    mItemListener.onConfigItemClick(position, index);
                }
            }
        });
        holder.rv.setAdapter(adapter);
    }

    @Override
    public ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.script_config_item, parent, false);
        return new ScriptHolder(view);
    }

    public class ScriptHolder extends BaseViewHolder {
        public TagFlowLayout tagFlowLayout;
        public TextView tv_title;
        public RecyclerView rv;

        public ScriptHolder(View itemView) {
            super(itemView);
            tagFlowLayout = itemView.findViewById(R.id.tagflow);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv = itemView.findViewById(R.id.rv);
        }
    }

    public interface ScriptConfigListener {
        void onConfigItemClick(int position, int index);
    }
}
