/*
 * Lists draw-game word choices and keeps one selected position, shown through the row's selected
 * state.
 */
package com.syritec.voice.adapter;

import android.content.Context;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.DrawGameWordsModel;

import java.util.List;

public class ChooseKeyWordAdapter extends BaseAdapter<DrawGameWordsModel> {

    /**
     * Stays -1 until a row is tapped. A tap stores that row and rebinds all rows, so the previous
     * highlight is cleared.
     */
    private int selectedPosition = -1;

    public ChooseKeyWordAdapter(Context context, List<DrawGameWordsModel> data) {
        super(context, R.layout.layout_choose_key_words, data);
    }

    @Override
    public void convert(BaseVh vh, int position, DrawGameWordsModel item) {
        vh.setText(R.id.tv_value, item.word);
        vh.itemView.setSelected(selectedPosition == position);
        vh.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    /**
     * Returns -1 when nothing has been chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
