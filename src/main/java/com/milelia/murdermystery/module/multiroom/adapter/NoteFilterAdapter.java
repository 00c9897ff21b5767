/*
 * Binds filter options as rows that show a color swatch and a label, and passes a tap on a row to
 * the OnItemClick listener with that row's model. A color of 0 hides the swatch; any other value
 * is applied as a background resource.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.View;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NoteFilterItemModel;

import java.util.List;

public class NoteFilterAdapter extends BaseAdapter<NoteFilterItemModel> {

    public NoteFilterAdapter(Context context, List<NoteFilterItemModel> items) {
        super(context, R.layout.item_note_filter, items);
    }

    public interface OnItemClick {
        void click(NoteFilterItemModel item);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(BaseVh vh, int position, NoteFilterItemModel item) {
        vh.getViews(R.id.color_view).setVisibility(item.color == 0 ? View.GONE : View.VISIBLE);
        if(item.color != 0) vh.getViews(R.id.color_view).setBackgroundResource(item.color);
        vh.setText(R.id.tv_fitter, item.value);
        // The listener is read when the tap happens, so setOnItemClick may be called after rows
        // are bound. With no listener set, taps do nothing.
        vh.itemView.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.click(item);
            }
        });
    }
}
