/*
 * Renders game flow stages as a row of tappable labels, tracked by two indices: stage, the
 * furthest reachable label, and selectPosition, the highlighted one. setStage moves both and
 * redraws. Tapping a label moves only the selection and tells OnStageClickListener whether the
 * selection changed. Labels past stage are dimmed and disabled, so only reached stages take taps.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;

import java.util.List;

public class SlideCtrlAdapter extends BaseAdapter<GameFlowModel.GameFlowItem> {

    int selectPosition;
    int stage = 0;
    private OnStageClickListener onStageClickListener;

    public SlideCtrlAdapter(Context context, List<GameFlowModel.GameFlowItem> items, OnStageClickListener onStageClickListener) {
        super(context, R.layout.layout_item_slide_ctrl, items);
        this.onStageClickListener = onStageClickListener;
    }

    /**
     * Returns -1 when the list is null or empty or the item at stage is null; for a non-empty
     * list, stage must be a valid index.
     */
    public long getFlowId(){
        if(items == null || items.size() == 0 || items.get(stage) == null){
            return -1;
        }
        return items.get(stage).getFlowId();
    }

    public void setStage(int stage){
        this.stage = stage;
        this.selectPosition = stage;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseVh holder, int position, GameFlowModel.GameFlowItem item) {

        holder.setText(R.id.tv_ctrl,item.getFlowName());

        TextView tv_ctrl = holder.getViews(R.id.tv_ctrl);
        // The flag is computed before selectPosition is updated, so with selection 1, tapping
        // label 3 gives click(3, true) and tapping 1 again gives click(1, false); position is the
        // one captured at bind.
        tv_ctrl.setOnClickListener(v->{
            if(null != onStageClickListener){
                onStageClickListener.click(position,selectPosition != position);
            }
            selectPosition = position;
            notifyDataSetChanged();
        });
        // With stage 2 and selection 0, label 0 gets text_color2, labels 1 and 2 are white and
        // enabled, and 3 onward are dimmed; a selected label stays enabled even past stage.
        if(selectPosition == position){
            tv_ctrl.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
            tv_ctrl.setEnabled(true);
        }else{
            if(position <= stage){
                tv_ctrl.setEnabled(true);
                tv_ctrl.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else{
                // translucent white (40% alpha) for stages not reached yet
                tv_ctrl.setTextColor(0x66FFFFFF);
                tv_ctrl.setEnabled(false);
            }
        }
    }

    public interface OnStageClickListener {
        void click(int position,boolean call);
    }
}
