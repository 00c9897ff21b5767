/*
 * Lists background music tracks with a cover, a name and a minutes:seconds duration, and marks at
 * most one row as selected by its list position.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritec.common.model.DressInfoModel;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;

import java.text.DecimalFormat;
import java.util.List;

public class MusicEnvironmentAdapter extends BaseAdapter<DressInfoModel> {

    public MusicEnvironmentAdapter(Context context, List<DressInfoModel> data) {
        super(context, R.layout.item_voice_room_music, data);
    }

    /**
     * -1 means no row is selected. The selection is kept as a list position, not as a track.
     */
    private int selectedPosition = -1;
    private DecimalFormat decimalFormat = new DecimalFormat("00");

    @Override
    public void convert(BaseVh holder, int position, DressInfoModel songInfo) {
        super.convert(holder, position, songInfo);
        GlideImageLoader.loadUrl(context, ((ImageView) holder.getViews(R.id.iv_cover)), songInfo.circleUrl, R.mipmap.ic_voice_cover_default,R.mipmap.ic_voice_cover_default);
        // The selected row shows the overlay view and a selected name. resLength is split into
        // minutes and seconds, each padded to two digits: 125 gives "02:05" and 6000 gives
        // "100:00".
        holder.getViews(R.id.view_selected).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        ((TextView) holder.getViews(R.id.tv_duration)).setText(decimalFormat.format(songInfo.resLength / 60) + ":" + decimalFormat.format(songInfo.resLength % 60));
        ((TextView) holder.getViews(R.id.tv_music_name)).setText(songInfo.name);
        holder.getViews(R.id.tv_music_name).setSelected(selectedPosition == position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Rebinds every row so that both the old and the new selection redraw; pass -1 to clear
        // the selection.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
