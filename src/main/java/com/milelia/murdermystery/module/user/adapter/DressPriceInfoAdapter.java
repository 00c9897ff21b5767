/*
 * Shows the price options of a dress SKU list as selectable rows, holding the caller's list
 * directly rather than a copy. selectedPosition starts at 0, so the first row is highlighted until
 * a click calls setSelectPosition. setSelectPosition stores the index and rebinds every row, and
 * getSelectPosition lets callers read the choice. Each row shows the diamond price when it is
 * above zero and the coin price otherwise.
 */
package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.PersonalDressModel;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;

import java.util.List;

public class DressPriceInfoAdapter extends RecyclerView.Adapter<DressPriceInfoAdapter.PriceHolder>  {
    private Context context;
    private List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuList;
    /**
     * Index of the highlighted row; it defaults to 0, so the first option is selected before any
     * click.
     */
    private int selectedPosition = 0;
    private int pendingPosition;

    public DressPriceInfoAdapter(Context context, List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuList) {
        this.context = context;
        this.skuList = skuList;
    }



    @NonNull
    @Override
    public PriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View v  = LayoutInflater.from(context).inflate(R.layout.item_dress_price_info, parent, false);

        return new PriceHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceHolder holder, final int position) {
        PersonalDressModel.DataBean.DressesBean.SkuBean skuBean = skuList.get(position);
        holder.periodText.setText(skuBean.dateDesc);
        holder.itemView.setSelected(selectedPosition == position);
        // The period text is marked selected only when its description equals the forever string
        // resource.
        holder.periodText.setSelected(TextUtils.equals(context.getString(R.string.forever), skuBean.dateDesc));
        // For example, diamondPrice 0 with price 30 shows the coin icon and 30, while diamondPrice
        // 5 shows the diamond icon and 5 whatever price holds.
        if(skuBean.diamondPrice > 0){
            holder.icon.setImageResource(R.drawable.ic_diamond_small);
            holder.priceText.setText(String.valueOf(skuBean.diamondPrice));
        }else {
            holder.icon.setImageResource(R.drawable.ic_m_bi);
            holder.priceText.setText(String.valueOf(skuBean.price));
        }
        ClickThrottler.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The captured bind-time position becomes the selection.
               setSelectPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return skuList == null?0:skuList.size();
    }

    public int getSelectPosition() {
        return selectedPosition;
    }

    public void setSelectPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows so the old highlight clears and the new one is drawn.
        notifyDataSetChanged();
    }

    public static class PriceHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView priceText;
        TextView periodText;

        public PriceHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_bi);
            priceText = itemView.findViewById(R.id.tv_price);
            periodText = itemView.findViewById(R.id.tv_period);
        }
    }
}
