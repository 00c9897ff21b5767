/*
 * Lists recorded read-through videos with cover, duration and start time, and shows a delete icon
 * only when the room mode is 1. Tapping delete opens a confirm dialog, and the delete request is
 * sent from that dialog.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.voice.R;
import com.syritec.voice.http.request.DeletePiaVideo;
import com.syritec.voice.model.PiaVideoItemModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class PiaVideoAdapter extends BaseAdapter<PiaVideoItemModel> {
    public PiaVideoAdapter(Context context, List<PiaVideoItemModel> data) {
        super(context, R.layout.item_pia_video, data, true);
    }

    DecimalFormat decimalFormat = new DecimalFormat("00");

    @Override
    public void convert(BaseVh holder, int position, PiaVideoItemModel itemModel) {
        super.convert(holder, position, itemModel);
        if (itemModel != null) {
            ImageLoader.loadRoundImage(context, itemModel.background, holder.getImageView(R.id.iv_cover),
                    DimensionUtils.dpToPxInt(8.0F));
            holder.getTextView(R.id.tv_duration).setText(formetDuration(itemModel.duration));
            holder.getTextView(R.id.tv_time).setText(DateUtil.formatChatTime(itemModel.startTimestamp / 1000L));
            // The icon is hidden for every room mode other than 1.
            holder.getViews(R.id.iv_delete).setVisibility(VoiceRoomManager.roomMode == 1 ? View.VISIBLE : View.GONE);
            ClickThrottler.setClickListener(holder.getViews(R.id.iv_delete), v -> {
                // The position is read at click time rather than bind time, so it follows any
                // moves since the row was bound.
                showDeleteDialog(holder.getAdapterPosition(), itemModel);
            });
        }
    }


    /**
     * Formats seconds: 3725 gives "01:02:05", 125 gives "02:05" and 45 gives "45s". Zero or
     * negative values come back as the plain number, for example "0".
     */
    private String formetDuration(int duration) {
        if (duration <= 0) {
            return "" + duration;
        }
        int hours = duration / 3600;
        int minutes = (duration / 60) % 60;
        int seconds = duration % 60;
        if (hours > 0) {
            return decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);
        }
        if (minutes > 0) {
            return decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);
        }
        return decimalFormat.format(seconds) + "s";
    }

    private void showDeleteDialog(int position, PiaVideoItemModel itemModel) {
        // Stops on a null item or a position outside the list, such as -1 when the holder is no
        // longer bound to a row.
        if (itemModel == null || position < 0 || position >= items.size()) {
            return;
        }
        // The dialog can be dismissed without any action; only the positive button sends anything.
        new CommonAlertDialog.AlertBuilder(context).setCancelable(true)
                .setTitle(StringUtils.getString(R.string.dialog_default_tip))
                .setMessage(context.getString(R.string.sure_delete))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setPositiveText2(context.getString(R.string.dialog_ok))
                .setPositiveClickListener((dialog, which) -> {
                    // The request is only sent on confirm. The result goes to DeleteVideoCallback
                    // along with this adapter and the video.
                    new DeletePiaVideo(itemModel.id).getNetFlowable().subscribe(new DeleteVideoCallback(this, itemModel));
                })
                .create().show();
    }
}
