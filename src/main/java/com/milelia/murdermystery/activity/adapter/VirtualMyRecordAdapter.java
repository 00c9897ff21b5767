/*
 * Binds recorded Live2d videos to the item_virtual_my_record layout through BaseAdapter's convert
 * callback. Each row shows a cover image loaded from the item's url, with a default image for
 * loading and failure, a duration divided by 1000 with an "s" suffix, and two click targets. Both
 * clicks go through ClickThrottler and pass the row position and item to the ItemActionListener
 * set by setListener.
 */
package com.milelia.murdermystery.activity.adapter;

import android.content.Context;
import android.view.View;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;

import java.util.List;

public class VirtualMyRecordAdapter extends BaseAdapter<Live2dVideoModel> {

    /**
     * Callbacks for the more icon and for the whole row; both get the bind-time position and the
     * item.
     */
    public interface ItemActionListener {

        void onMoreClick(int position, Live2dVideoModel item);

        void onItemClick(int position, Live2dVideoModel item);
    }

    /**
     * Optional; clicks do nothing while it is null.
     */
    private ItemActionListener listener;

    public VirtualMyRecordAdapter(Context mContext, List<Live2dVideoModel> datas) {
        super(mContext, R.layout.item_virtual_my_record, datas);
    }

    @Override
    public void convert(BaseVh holder, int position, Live2dVideoModel item) {
        // The base class binds first, then this method fills the cover, duration and click
        // targets.
        super.convert(holder, position, item);
        //封面
        GlideImageLoader.loadUrl(context, holder.getImageView(R.id.iv_virtual), item.url,
                R.mipmap.ic_rect_img_small_default,
                R.mipmap.ic_rect_img_small_default);
        //时长
        holder.getTextView(R.id.tv_duration).setText(item.duration/1000 + "s");
        //更多
        ClickThrottler.setClickListener(holder.getImageView(R.id.iv_more), v -> {
            if (listener != null) {
                // Gets the position passed to this bind, which can be stale if rows shift without
                // a rebind.
                listener.onMoreClick(position, item);
            }
        });

        //整项点击
        ClickThrottler.setClickListener(holder.itemView, v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }


    public void setListener(ItemActionListener l) {
        this.listener = l;
    }
}
