/*
 * Shows voice-room categories as icons, each with a selected and a normal version, and tracks
 * which single row is selected. convert checks whether the category name contains one of several
 * localized strings or game-name constants and sets that category's icon, picking the selected
 * variant only for the selected row. setSelectPosition stores the new index and redraws every row,
 * so the old and new selected rows both update.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.syritec.common.constants.CommonConstants;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceTabItemModel;

import java.util.List;

public class VoiceRoomSortAdapter extends BaseAdapter<VoiceTabItemModel> {

    /**
     * A value of -1 matches no adapter position, so until setSelectPosition is called every row
     * shows its normal icon and is not selected.
     */
    private int selectPosition = -1;

    public VoiceRoomSortAdapter(Context context, List<VoiceTabItemModel> mItems) {
        super(context, R.layout.item_create_voice_sort, mItems);
    }

    @Override
    public void convert(BaseVh holder, int position, VoiceTabItemModel item) {
        super.convert(holder, position, item);

        // A null or empty name sets no icon; the row's selection state below is still applied.
        if (!TextUtils.isEmpty(item.categoryName)) {
            // Matching uses contains and the branches are tested in order, so a name holding two
            // keywords gets the icon of the first branch it matches, and a name matching none gets
            // no icon set.
            if (item.categoryName.contains(context.getString(R.string.sing))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_sing_selected : R.mipmap.ic_voice_room_classify_sing_normal);
            } else if (item.categoryName.contains(context.getString(R.string.talk))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_voice_selected : R.mipmap.ic_voice_room_classify_voice_normal);
            } else if (item.categoryName.contains(context.getString(R.string.qinggan))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_emotion_selected : R.mipmap.ic_voice_room_classify_emotion_normal);
            } else if (item.categoryName.contains(context.getString(R.string.heart_beat))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_heart_selected : R.mipmap.ic_voice_room_classify_heart_normal);
            } else if (item.categoryName.contains(context.getString(R.string.bagua))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_hot_spot_selected : R.mipmap.ic_voice_room_classify_hot_spot_normal);
            } else if (item.categoryName.contains(context.getString(R.string.wenqing))) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_warm_selected : R.mipmap.ic_voice_room_classify_warm_normal);
            } else if (item.categoryName.contains(CommonConstants.PiaGame.NAME)) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_pia_selected : R.mipmap.ic_voice_room_classify_pia_normal);
            } else if (item.categoryName.contains(CommonConstants.DrawGame.NAME)) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_draw_selected : R.mipmap.ic_voice_room_classify_draw_normal);
            } else if (item.categoryName.contains(CommonConstants.SoupGame.NAME)) {
                holder.getImageView(R.id.iv_sort_name).setImageResource(selectPosition == position ? R.mipmap.ic_voice_room_classify_soup_selected : R.mipmap.ic_voice_room_classify_soup_normal);
            }
        }

        // Runs whether or not any icon branch matched, so a row with an unrecognized name still
        // shows its selection state.
        holder.itemView.setSelected(selectPosition == position);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Accepts any int without a bounds check; an index outside the list leaves every row
     * unselected. The full refresh resets the previously selected row to its normal icon.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
