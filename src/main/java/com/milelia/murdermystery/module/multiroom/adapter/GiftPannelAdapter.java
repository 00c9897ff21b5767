/*
 * Displays gift items in a RecyclerView with cells a quarter of the screen wide, showing price, an
 * optional struck-through original price, a sale badge, a packet count and a float-screen marker.
 * The selection is a single index in selectPosition. setSelectPosition stores it and rebinds every
 * row, and onBindViewHolder marks the matching row as selected. Taps go to OnItemClickListener
 * with the bound position and item, and the adapter never changes selectPosition by itself. Rows
 * whose item is null are hidden.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.module.multiroom.model.GiftPannelModel;
import com.milelia.murdermystery.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GiftPannelAdapter extends RecyclerView.Adapter<GiftPannelAdapter.GiftViewHolder> {

    private Context context;
    private List<GiftPannelModel.GiftItemModel> list;
    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private int selectPosition = -1;
    private OnItemClickListener itemClickListener;

    public GiftPannelAdapter(Context context, List<GiftPannelModel.GiftItemModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0:  list.size();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full rebind is used so that both the old and the new selected rows refresh their
        // selected state.
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftPannelModel.GiftItemModel item = this.list.get(position);
        if (item != null) {
            // Visibility is reset here because a recycled holder may have been hidden by a null
            // item.
            holder.itemView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, item.giftUrl, holder.ivGift);
            holder.tvGiftName.setText(TextUtils.isEmpty(item.giftName) ? "": item.giftName);
            // A packet count of 0 or less hides the badge, though its text is still set.
            holder.tvPackageNum.setVisibility(item.packetNum > 0 ? View.VISIBLE: View.GONE);
            holder.tvPackageNum.setText(String.valueOf(item.packetNum));
            // The same format id is used for both current and original price, so both show the
            // same unit: giftType 1 uses format_m_coins_count, and any other type uses
            // real_price_diamond.
            final int priceTextId = item.giftType == 1 ? R.string.format_m_coins_count : R.string.real_price_diamond;
            holder.tvPrice.setText(StringUtils.getString(priceTextId, item.giftPrice));
            // The original price is shown only when it differs from the current one.
            if (item.giftPrice == item.giftOriginalPrice) {
                holder.tvMoneyOriginal.setVisibility(View.GONE);
            } else {
                holder.tvMoneyOriginal.setVisibility(View.VISIBLE);
                // The strike-through flag is OR-ed into the existing paint flags so the other
                // flags are kept.
                holder.tvMoneyOriginal.getPaint().setFlags(holder.tvMoneyOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvMoneyOriginal.setText(StringUtils.getString(priceTextId, item.giftOriginalPrice));
            }
            // The row is selected only when its position equals selectPosition.
            holder.itemView.setSelected(selectPosition == position);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null && !CommonUtil.isFastClick()) {
                    // The listener gets the position captured at bind time together with the item.
                    itemClickListener.onItemClick(position, item);
                }
            });

            DecimalFormat decimalFormat = new DecimalFormat(StringUtils.getString(R.string.format_gift_discount));
            holder.tvSale.setVisibility(item.onSale ? View.VISIBLE: View.GONE);
            // The discount is multiplied by ten before formatting, so 0.75 is passed as 7.5 to the
            // pattern from R.string.format_gift_discount.
            holder.tvSale.setText(decimalFormat.format(item.discount * 10f));

            // Only floatScreen == 1 shows the fly-gift icon, and any other value hides it.
            if (item.floatScreen == 1) {
                holder.ivFlyGift.setVisibility(View.VISIBLE);
            } else {
                holder.ivFlyGift.setVisibility(View.GONE);
            }

        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the view gets layout params from the parent without being
        // added. The width is then overwritten to a quarter of getScreenWidth(); integer
        // division drops any remainder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_pannel, parent, false);
        //设置宽度
        view.getLayoutParams().width = com.app.hubert.guide.util.ScreenUtils.getScreenWidth(parent.getContext())/4;
        return new GiftViewHolder(view);
    }

    /**
     * Receives the tapped position and its gift item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GiftPannelModel.GiftItemModel item);
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPackageNum;
        private ImageView ivGift;
        private TextView tvGiftName;
        private TextView tvPrice;
        private TextView tvSale;
        private TextView tvMoneyOriginal;
        private ImageView ivFlyGift;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPackageNum = itemView.findViewById(R.id.tv_gift_num);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvGiftName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_money);
            tvSale = itemView.findViewById(R.id.tv_sale);
            tvMoneyOriginal = itemView.findViewById(R.id.tv_money_original);
            ivFlyGift = itemView.findViewById(R.id.ivFlyGift);
        }
    }
}
