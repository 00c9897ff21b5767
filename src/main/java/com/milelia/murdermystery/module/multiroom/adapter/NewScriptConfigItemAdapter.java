/*
 * Draws one group's option tags, styling each from its isChecked flag and reporting taps by
 * position to the SelectListener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NewScriptConfigData;

import java.util.List;

public class NewScriptConfigItemAdapter extends BaseAdapter<NewScriptConfigData.OptionsBean> {
    public SelectListener selectListener;

    public NewScriptConfigItemAdapter(Context context, List<NewScriptConfigData.OptionsBean> listData) {
        super(context, R.layout.script_config_sub_item, listData);
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void convert(BaseVh baseVh, final int position, final NewScriptConfigData.OptionsBean entity) {
        TextView tv_tag = (TextView) baseVh.getViews(R.id.tv_tag);
        tv_tag.setText(entity.text);
        // Each branch sets both the background and the text colour, so a recycled tag never keeps
        // the other state's look.
        if (entity.isChecked) {
            tv_tag.setBackgroundResource(R.drawable.shape_config_tag_select);
            tv_tag.setTextColor(0xFFFFE7B6);
        } else {
            tv_tag.setBackgroundResource(R.color.transparent);
            tv_tag.setTextColor(0xFF969BA1);
        }

        // A tap only reports the position; isChecked is not changed here, so the highlight moves
        // only when the data is rebound.
        baseVh.itemView.setOnClickListener(view -> {
            if (selectListener != null) {
                selectListener.select(position);
            }
        });
    }

    public interface SelectListener {
        void select(int position);
    }
}
