/*
 * Shows avatar frame choices as rows with an image, a name and, for purchasable types, a price
 * with its currency icon. A row is drawn selected when its entry's is_cur_select flag is true, so
 * selection lives in the data and changes only through updateData. onCreateViewHolder stores the
 * parent's context for onBindViewHolder. Each bind installs a click handler that passes the bound
 * position to the callback given to setClickCallBack.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.PersonalDressModel;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    /**
     * Own copy of the entries, filled by the constructor and replaced by updateData.
     */
    private List<PersonalDressModel.DataBean.DressesBean> dataList = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickCallback;

    public FrameAdapter(List<PersonalDressModel.DataBean.DressesBean> mDataList) {
        this.dataList.addAll(mDataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PersonalDressModel.DataBean.DressesBean result = dataList.get(position);
        // A null entry returns early, so the recycled holder keeps the image, name and click
        // handler from its previous bind.
        if (result == null) {
            return;
        }
        GlideImageLoader.loadUrl(context, holder.headImage, result.url, R.drawable.ic_img_default, R.drawable.tran);
        holder.nameText.setText(result.name);
        // Selected state follows the entry's is_cur_select flag; nothing in this adapter changes
        // it.
        holder.itemView.setSelected(result.is_cur_select);


        // Type 1 is priced in coins and type 3 in diamonds, both showing price as is. For any
        // other type, buyContainer is hidden.
        switch (result.getType) {

            case 1://M币
                holder.buyContainer.setVisibility(View.VISIBLE);
                holder.priceText.setText(String.valueOf(result.price));
                holder.getByIcon.setImageResource(R.drawable.ic_m_bi);
                break;
            case 3://钻石
                holder.buyContainer.setVisibility(View.VISIBLE);
                holder.priceText.setText(String.valueOf(result.price));
                holder.getByIcon.setImageResource(R.drawable.ic_diamond_small);
                break;
            default:
                holder.buyContainer.setVisibility(View.GONE);
                break;

        }
        // A new handler is set on each bind and captures that bind's position, so a reused row
        // reports the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be set through setClickCallBack before any row is clicked.
                clickCallback.onItemClick(position);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which uses it for image loading.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_frame_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public ImageView costIcon;
        public LinearLayout buyContainer;
        public TextView priceText;
        public ImageView getByIcon;


        public ViewHolder(View v) {
            super(v);
            headImage = (ImageView) v.findViewById(R.id.iv_head);
            nameText = (TextView) v.findViewById(R.id.tv_name);
            costIcon = (ImageView) v.findViewById(R.id.iv_cost_icon);
            buyContainer = (LinearLayout) v.findViewById(R.id.ll_buy_container) ;
            priceText = (TextView) v.findViewById(R.id.tv_price);
            getByIcon = (ImageView) v.findViewById(R.id.iv_get_by);
        }
    }

    public void setClickCallBack(OnItemClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Replaces all entries and rebinds every row.
     */
    public void updateData(List<PersonalDressModel.DataBean.DressesBean> mDatas) {
        this.dataList.clear();
        this.dataList.addAll(mDatas);
        notifyDataSetChanged();
    }

}
