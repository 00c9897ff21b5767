/*
 * Shows a button for each FlowLabelModel, labelled with its popupName. A tap passes the model to
 * the listener given to the constructor.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.View;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.FlowLabelModel;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class PopBtnAdapter extends BaseAdapter<FlowLabelModel> {

    private OnItemClick onClickListener;

    public PopBtnAdapter(Context context, List<FlowLabelModel> items, OnItemClick onClickListener) {
        super(context, R.layout.layout_item_pop_btn, items);
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(BaseVh vh, int position, FlowLabelModel item) {
       vh.itemView.setOnClickListener(view -> {
            // The tap is dropped when CommonUtil.isClickWithinInterval(300) returns true.
            if(CommonUtil.isClickWithinInterval(300)){
                return;
            }
            // A null listener makes taps do nothing.
            if(onClickListener != null)
                onClickListener.click(item);
        });
        vh.setText(R.id.tv_title,item.popupName);
    }

    public interface OnItemClick {
        void click(FlowLabelModel gameModeModel);
    }
}
