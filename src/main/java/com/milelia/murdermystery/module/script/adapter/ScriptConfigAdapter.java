/*
 * Shows a RecyclerView of configuration rows, each made of a title and a flow of tag options built
 * from one ScriptConfigData. Each tag is styled checked or unchecked from its option's isChecked
 * flag. A tap on a tag is logged and its row desc and option text go to
 * DoBestUtils.scriptTagEvent. The tap then reaches the registered listener as a row index and an
 * option index. New state enters only through updateData or updateItem, and both rebind every row.
 */
package com.milelia.murdermystery.module.script.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.script.model.ScriptConfigData;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.flowlayout.FlowLayout;
import com.milelia.murdermystery.view.flowlayout.TagAdapter;
import com.milelia.murdermystery.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ScriptConfigAdapter extends RecyclerView.Adapter<ScriptConfigAdapter.ScriptHolder> {

    /**
     * Owned copy of the rows: the constructor and updateData copy into it rather than keep the
     * caller's list.
     */
    private List<ScriptConfigData> scriptList = new ArrayList<>();
    private OnConfigItemClickListener listener;
    /**
     * Set from the parent in onCreateViewHolder and read later by the tag views, so it is null
     * until the first holder is created.
     */
    private Context context;

    public interface OnConfigItemClickListener{
        void onConfigItemClick(int position,int subPosition);
    }

    public ScriptConfigAdapter(List<ScriptConfigData> list) {
        this.scriptList.addAll(list);
    }

    @Override
    public ScriptConfigAdapter.ScriptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.script_config_item, parent, false);
        return new ScriptHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScriptConfigAdapter.ScriptHolder holder, final int position) {
        ScriptConfigData data=scriptList.get(position);
        holder.titleView.setText(data.desc+":");
        // A recycled holder already has a TagAdapter, so only its options are swapped in; a new
        // TagAdapter is built only the first time a holder is bound.
        if(holder.tagFlow.getAdapter()==null){
            TagAdapter<ScriptConfigData.OptionsBean> mTagAdapter=new TagAdapter<ScriptConfigData.OptionsBean>(data.options) {
                @Override
                public View getView(FlowLayout parent, int position, ScriptConfigData.OptionsBean s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.script_config_select_item,parent, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                    LinearLayout llBg=(LinearLayout)view.findViewById(R.id.ll_bg);
                    tvTag.setText(s.text);
                    // Width grows with label length: a 4-character label gets 20dp of padding plus
                    // 4 × 13sp.
                    tvTag.getLayoutParams().width=CommonUtil.dpToPx(20)+CommonUtil.spToPx(13)*s.text.length();
                    // Nothing in this class writes isChecked, so the checked style changes only
                    // when new data is bound.
                    if(s.isChecked){
                        tvTag.setBackgroundResource(R.drawable.script_tag_check);
                        tvTag.setTextColor(context.getResources().getColor(R.color.script_tag_check_text_color));
                    }else {
                        tvTag.setBackgroundResource(R.drawable.script_tag_def);
                        tvTag.setTextColor(context.getResources().getColor(R.color.mostly_main_text_color));
                    }
                    return view;
                }
            };
            holder.tagFlow.setAdapter(mTagAdapter);
        }else{
            holder.tagFlow.getAdapter().setData(data.options);
        }
        // The listener is replaced on every bind so that a recycled holder reports the position
        // and data of the row it now shows.
        holder.tagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int pos) {
                LogUtil.d("devlog", "onSelected position = " + position+",subPos = "+pos);
                DoBestUtils.scriptTagEvent(data.desc,data.options.get(pos).text);
                if (listener != null) {
                    // position is the row index and pos is the option index within that row's
                    // options.
                    listener.onConfigItemClick(position,pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scriptList == null ? 0 : scriptList.size();
    }

    public void setOnConfigItemClickListener(OnConfigItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<ScriptConfigData> list) {
        this.scriptList.clear();
        this.scriptList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void updateItem(ScriptConfigData data,int position) {
        // Replaces a single row but still refreshes the whole list.
        this.scriptList.set(position,data);
        this.notifyDataSetChanged();
    }

    public class ScriptHolder extends BaseViewHolder {
        public TagFlowLayout tagFlow;
        public TextView titleView;

        public ScriptHolder(View itemView) {
            super(itemView);
            tagFlow = (TagFlowLayout) itemView.findViewById(R.id.tagflow);
            titleView=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
}
