/*
 * Shows banner images in a RecyclerView, each center-cropped and loaded with 4dp rounded corners.
 * The constructor and updateData copy the given banners into a list the adapter owns.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder uses it for image loading,
 * so a holder must be created before anything is bound. Tapping a banner reports its bind-time
 * position to the listener set through setClickCallBack.
 */
package com.milelia.murdermystery.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {
    private Context context;

    private OnItemClickListener itemClickListener;

    /**
     * The adapter's own copy; it is never reassigned, only cleared and refilled.
     */
    private List<BannerListModel.DataBean.ListBean> banners = new ArrayList<>();

    public ActivityListAdapter(List<BannerListModel.DataBean.ListBean> banners) {
        // Because the list is copied, later changes to the caller's list do not show until
        // updateData is called.
        this.banners.addAll(banners);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        BannerListModel.DataBean.ListBean result = banners.get(position);
        // A null entry skips binding, so the recycled holder keeps the image and click listener
        // from its last bind.
        if(result == null) {
            return ;
        }

        // dpToPx converts the 4dp corner radius to pixels for the current screen density.
        ImageLoader.loadRoundImage(context, result.bannerUrl, viewHolder.bannerImage, CommonUtil.dpToPx(4.0F));

        viewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    // This is the position captured when the row was bound, not the holder's
                    // current adapter position.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Kept for the image loads in onBindViewHolder.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_activity_banner_list,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return banners != null ? banners.size() : 0;
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView bannerImage;

        public ViewHolder(View itemView) {
            super(itemView);

            bannerImage = (ImageView) itemView.findViewById(R.id.iv_banner);
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    }

    public void setClickCallBack(OnItemClickListener callBack) {
        this.itemClickListener = callBack;
    }

    public void updateData(List<BannerListModel.DataBean.ListBean> dataList) {
        this.banners.clear();
        this.banners.addAll(dataList);
        // Redraws every row; no per-item difference is worked out.
        notifyDataSetChanged();
    }
}
