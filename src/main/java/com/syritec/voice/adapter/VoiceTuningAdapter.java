/*
 * Lists voice tuning options, each shown with its icon. A check mark appears only on the row whose
 * position and item type both equal the stored selection. setSelection stores the pair and redraws
 * all rows.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.LocalTuningItemModel;

import java.util.List;

public class VoiceTuningAdapter extends BaseAdapter<LocalTuningItemModel> {
    private int selectPosition = -1;
    private int selectType = 0;

    public VoiceTuningAdapter(Context context, List<LocalTuningItemModel> audioTuningItemModelList) {
        super(context, R.layout.item_tuning, audioTuningItemModelList);
    }

    @Override
    public void convert(BaseVh holder, int position, LocalTuningItemModel item) {
        super.convert(holder, position, item);
        if (item == null) return;

        ((ImageView) holder.getViews(R.id.iv_icon)).setImageResource(item.resId);

        // Both parts must match: with a selection of (2, type 1), row 2 stays unchecked if its
        // item type is 0. The default of -1 means no row is checked.
        boolean select = selectPosition == position && selectType == item.type;
        holder.getViews(R.id.iv_check).setVisibility(select ? View.VISIBLE : View.GONE);
    }

    public void setSelection(int position, int type) {
        selectPosition = position;
        selectType = type;
        notifyDataSetChanged();
    }
}
