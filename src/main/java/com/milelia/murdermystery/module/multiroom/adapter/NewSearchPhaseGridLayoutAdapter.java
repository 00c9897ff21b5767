/*
 * Shows the search areas of a clue-search phase as grid cells, each a third of the screen width
 * less 20dp. The adapter holds the list passed to the constructor or to updateData, and each
 * update rebinds every cell. Each bind fills in the icon, the area name, the remaining and total
 * clue counts, and the lock and unsearched markers. When no clues remain, the bind switches the
 * text colors and the bottom background. Taps reach the listener set with setClickCallBack as an
 * adapter position.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.List;

public class NewSearchPhaseGridLayoutAdapter extends RecyclerView.Adapter<NewSearchPhaseGridLayoutAdapter.ViewHolder> {

    private List<SearchClueModel.SearchBean.AreaModel> mData;
    /**
     * Captured from the parent in onCreateViewHolder and reused by onBindViewHolder for image
     * loading, so it is set before any bind runs.
     */
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public NewSearchPhaseGridLayoutAdapter(List<SearchClueModel.SearchBean.AreaModel> list) {
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_search_phase_grid_adapter_item, parent, false);
        // three items per row
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 1080px-wide screen at density 3 gives (1080 - 60) / 3 = 340px per cell. The
        // 20dp is subtracted before dividing, and the cast drops any fraction.
        layoutParams.width = (int) ((ScreenUtil.getScreenWidth(mContext) - CommonUtil.dpToPx(20.0F)) / 3f);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of failing.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }


    public void setClickCallBack(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateData(List<SearchClueModel.SearchBean.AreaModel> list) {
        // The caller's list is kept, not copied, so later changes to it show only after another
        // notify.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchClueModel.SearchBean.AreaModel itemModel = mData.get(position);
        if (!TextUtils.isEmpty(itemModel.areaImg)) {
            ImageLoader.loadImage(mContext, itemModel.areaImg, holder.iv_icon);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_place.setText(itemModel.areaName);
        // The unsearched label is visible only while search is false.
        holder.tv_enable.setVisibility(itemModel.search ? View.GONE : View.VISIBLE);
        int remainClueNum = itemModel.remainClueNum;
        holder.tv_last_value.setText(StringUtils.getString(R.string.format_remaining_clue, remainClueNum, itemModel.totalNum));

        // Zero or fewer remaining clues switch to white text and the plain bottom shape. Both
        // branches set every color and background, so a recycled cell never keeps the old palette.
        if (remainClueNum > 0) {
            holder.tv_place.setTextColor(0xff3c3206);
            holder.tv_last_value.setTextColor(0xff705123);
            holder.bottom.setImageResource(R.drawable.ic_clue_bottom_bg);
        } else {
            holder.tv_place.setTextColor(0xffffffff);
            holder.tv_last_value.setTextColor(0xffffffff);
            holder.bottom.setImageResource(R.drawable.shape_clue_list_item_bottom);
        }

        // The lock icon is visible whenever releaseLock is false.
        holder.iv_lock.setVisibility(itemModel.releaseLock ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView iv_icon;
        public TextView tv_place;
        public TextView tv_last_value;
        private ImageView iv_lock;
        private ImageView bottom;
        private TextView tv_enable;

        public ViewHolder(View itemView) {
            super(itemView);

            bottom = (ImageView) itemView.findViewById(R.id.bottom);
            tv_last_value = (TextView) itemView.findViewById(R.id.tv_last_value);
            tv_enable = (TextView) itemView.findViewById(R.id.tv_enable);
            tv_place = (TextView) itemView.findViewById(R.id.tv_place);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_lock = itemView.findViewById(R.id.iv_lock);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a
                        // layout update is pending, and the listener receives it unchanged.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }
}
