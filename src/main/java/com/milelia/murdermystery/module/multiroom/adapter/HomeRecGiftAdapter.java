/*
 * Shows the gifts for the profile's gift section as a row of cells; BaseAdapter inflates
 * layout_home_rec_gift for each item and calls convert with that item's GiftModel.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.GiftModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.List;

public class HomeRecGiftAdapter extends BaseAdapter<GiftModel> {
    public HomeRecGiftAdapter(Context context, List<GiftModel> list) {
        super(context, R.layout.layout_home_rec_gift, list);
    }

    @Override
    public void convert(BaseVh holder, int position, GiftModel data) {
        ImageLoader.displayImage(context, data.giftUrl, (ImageView) holder.getViews(R.id.iv_gift), false);
        // The count gets an "x" prefix, so giftNum 3 is shown as "x3".
        holder.setText(R.id.tv_num, "x" + data.giftNum);
    }
}
