/*
 * Draws the profile's relationship row: for each RelationShipBean it loads the circle-cropped
 * avatar, its frame, and a tag icon chosen by relation kind. Taps pass through ClickThrottler to
 * an optional listener, which HomeFileAdapter sets to open the related user's home page.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.HomeFileNetModel;

import java.util.List;

public class HomeRelationShipAdapter extends BaseAdapter<HomeFileNetModel.RelationShipBean> {

    interface ItemClickListener {
        void onClick(HomeFileNetModel.RelationShipBean relationShipBean);
    }

    /**
     * Null until setItemClickListener is called; taps before then do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public HomeRelationShipAdapter(Context context, List<HomeFileNetModel.RelationShipBean> list) {
        super(context, R.layout.item_relation_ship, list);
    }

    @Override
    public void convert(BaseVh holder, int position, HomeFileNetModel.RelationShipBean data) {
        // The avatar is circle-cropped, while the frame is loaded as is into its own view.
        Glide.with(context).load(data.userAvatar).apply(new RequestOptions().circleCrop()).into((ImageView) holder.getViews(R.id.ivAvatar));
        Glide.with(context).load(data.userAvatarFrame).into((ImageView) holder.getViews(R.id.ivAvatarFrame));

        // relation 1 gives the cp icon, 2 the guimi icon, and any other value, including 0, the
        // jiyou icon, so the starting value is always replaced.
        int defaultRes =  R.drawable.ic_relationship_cp;
        if (data.relation == 1) {
            defaultRes = R.drawable.ic_relationship_cp;
        } else if (data.relation == 2) {
            defaultRes = R.drawable.ic_relationship_guimi;
        } else  {
            defaultRes = R.drawable.ic_relationship_jiyou;
        }
        ((ImageView) holder.getViews(R.id.ivTag)).setImageResource(defaultRes);
        // Set again on every bind so a recycled cell reports the bean it now shows, not its
        // earlier one.
        ClickThrottler.setClickListener(holder.itemView, v->{
            if (mItemClickListener != null) {
                mItemClickListener.onClick(data);
            }
        });
    }
}
